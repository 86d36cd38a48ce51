/*
 * Each public method passes its arguments to assemble as alternating key, value pairs, and
 * assemble returns the text of the resulting JSON object. assembleInitData first collects app and
 * device facts from the activity's PackageManager, display metrics, Build fields and the telephony
 * and connectivity services. A fact that cannot be read is passed as null and so is left out of
 * the record. Numbers go into the JSON as numbers and strings as strings, so the same key can
 * carry different types: for example, KEY_NAME_TIME holds a long in init records and a caller's
 * string in visit-road records.
 */
package com.sellavan.statistic.www.widget;

import static com.sellavan.statistic.www.constant.DataStatisticsConstantDefine.*;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns the values of each SDK call into a record's data: a JSON object with each value under the
 * DataStatisticsConstantDefine key that names it.
 */
public class DataStatisticsDataAssemble {

	/***
	 * The device and app facts that an app can read without a privileged permission.
	 */
	public static String assembleInitData(Activity context) {
		// Width and height come from these metrics in physical pixels.
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		PackageManager pm = context.getPackageManager();
		String appVersion = null;
		// If the package lookup fails, appVersion stays null and the app version key is left out
		// of the record.
		try {
			PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0);
			appVersion = info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		// Either service can be null. The ternaries below then pass null, which drops the operator
		// key or the net type key.
		TelephonyManager telephony = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		// getActiveNetworkInfo returns null with no active network, so an offline device produces
		// a record without a net type.
		NetworkInfo network = ((ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		// The time is epoch milliseconds taken at assembly, stored as a JSON number.
		return assemble(KEY_NAME_APP_NAME,
				context.getApplicationInfo().loadLabel(pm).toString(),
				KEY_NAME_APP_VER, appVersion,
				KEY_NAME_SCREEN_WIDTH, metrics.widthPixels,
				KEY_NAME_SCREEN_HEIGHT, metrics.heightPixels,
				KEY_NAME_OPERATING_SYSTEM, "Android " + Build.VERSION.RELEASE,
				KEY_NAME_MOBILE_MODE, Build.MODEL,
				KEY_NAME_OPERATER, telephony == null ? null : telephony.getNetworkOperatorName(),
				KEY_NAME_NET_TYPE, network == null ? null : network.getTypeName(),
				KEY_NAME_TIME, System.currentTimeMillis());
	}

	public static String assemblePayInfoData(int payPoint, String payChannel,
			String videoID, int payPrice, int payState, int successPrice,
			int errorCode) {
		return assemble(KEY_NAME_PAY_POINT, payPoint, KEY_NAME_CHANNEL_ID,
				payChannel, KEY_NAME_VIDEO_ID, videoID, KEY_NAME_PAY_PRICE,
				payPrice, KEY_NAME_PAY_STATE, payState,
				KEY_NAME_PAY_SUCCESS_PRICE, successPrice,
				KEY_NAME_PAY_ERROR_CODE, errorCode);
	}

	public static String assembleSuggestInfoData(int suggestType,
			String content, String nickName) {
		return assemble(KEY_NAME_SUGGEST_TYPE, suggestType,
				KEY_NAME_SUGGEST_CONTENT, content, KEY_NAME_SUGGEST_NICKNAME,
				nickName);
	}

	public static String assembleVisitRoadData(String time, String pageName,
			int pageID, String selfDefine) {
		// time arrives as a String, so here it is stored as JSON text, not as the number
		// assembleInitData writes.
		return assemble(KEY_NAME_TIME, time, KEY_NAME_PAGE_NAME, pageName,
				KEY_NAME_PAGE_ID, pageID, KEY_NAME_EVENT_SELF_DEFINE,
				selfDefine);
	}

	public static String assembleEventData(int eventType, String eventName,
			String selfDefine) {
		return assemble(KEY_NAME_EVENT_TYPE, eventType, KEY_NAME_EVENT_NAME,
				eventName, KEY_NAME_EVENT_SELF_DEFINE, selfDefine);
	}

	public static String assemblePlayInfoData(int type, int videoID,
			String videoName, String columName, int duration) {
		// The play record reuses KEY_NAME_EVENT_TYPE for its type, and the duration goes under
		// KEY_NAME_VIDEO_PLAY_TIMES.
		return assemble(KEY_NAME_EVENT_TYPE, type, KEY_NAME_VIDEO_ID, videoID,
				KEY_NAME_VIDEO_NAME, videoName, KEY_NAME_COLUMN_NAME,
				columName, KEY_NAME_VIDEO_PLAY_TIMES, duration);
	}

	/***
	 * Key and value pairs as a JSON object; a null value leaves its key out.
	 */
	private static String assemble(Object... keysAndValues) {
		// org.json's put with a null value removes the key instead of storing null. For example,
		// assemble("a", 1, "b", null) yields {"a":1}.
		JSONObject json = new JSONObject();
		try {
			// Steps by two over the pairs. An odd-length argument list throws
			// ArrayIndexOutOfBoundsException at i + 1, and a non-String key throws
			// ClassCastException; this catch handles neither.
			for (int i = 0; i < keysAndValues.length; i += 2) {
				json.put((String) keysAndValues[i], keysAndValues[i + 1]);
			}
		} catch (JSONException e) {
		}
		// After a JSONException, the pairs put before it stay and the rest are skipped.
		return json.toString();
	}
}
