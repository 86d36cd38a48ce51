/*
 * Public entry point of the statistics SDK, kept as a single lazily built instance. Each commit
 * method builds a DataStatisticalDataInfo with a type code, a millisecond-timestamp id and a
 * payload from DataStatisticsDataAssemble, then appends it to the shared list in
 * DataStatisticsManager. Nothing is sent at that point. exit queues an online-duration event and
 * starts the background service, whose timer uploads the queued list. Creating the instance stops
 * any running background service and loads stored records into the same list, so init should come
 * first and exit last in a session.
 */
package com.sellavan.statistic.www;

import android.app.Activity;
import android.content.Intent;

import com.sellavan.statistic.www.constant.DataStatisticsConstantDefine;
import com.sellavan.statistic.www.database.DataStatisticsDatabaseManager;
import com.sellavan.statistic.www.listener.LoginListener;
import com.sellavan.statistic.www.struct.DataStatisticalDataInfo;
import com.sellavan.statistic.www.task.DataStatisticsTask;
import com.sellavan.statistic.www.task.DataStatisticsTaskManager;
import com.sellavan.statistic.www.utils.DataStatisticsContextUtil;
import com.sellavan.statistic.www.widget.DataStatisticsDataAssemble;
import com.sellavan.statistic.www.widget.DataStatisticsManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.HttpURLConnection;

public class DataStatisticsSDK {

	/**
	 * Created on the first getInstance call and kept for the life of the process.
	 */
	private static DataStatisticsSDK instance = null;

	/**
	 * Milliseconds at the last init call; stays 0 until init runs, which exit uses to detect a
	 * missing init.
	 */
	private long initTime;

	private DataStatisticsSDK() {
		// Stops the background uploader before stored records are loaded into the shared list.
		BackgroundService
				.stopservice(DataStatisticsContextUtil.getInstance());
		// Passes the manager's in-memory list to loadDataList so records kept by the database are
		// queued again.
		DataStatisticsDatabaseManager.getInstance(
				DataStatisticsContextUtil.getInstance()).loadDataList(
				DataStatisticsManager.getInstance().getStatisticDataList());
	}

	public static DataStatisticsSDK getInstance() {
		if (instance == null) {
			instance = new DataStatisticsSDK();
		}
		return instance;
	}

	/***
	 * 初始化SDK
	 * 
	 * @param context
	 *            调用SDK的上下文环境
	 */
	public void init(Activity context) {
		// Start point for the online duration that exit computes.
		initTime = System.currentTimeMillis();
		// 用户信息的收集
		DataStatisticalDataInfo dataInfo = new DataStatisticalDataInfo();
		dataInfo.type = DataStatisticsConstantDefine.SDK_DATA_TYPE_INIT;
		// The id is the creation time in milliseconds, so two records made in the same millisecond
		// share an id.
		dataInfo.id = System.currentTimeMillis();

		dataInfo.data = DataStatisticsDataAssemble.assembleInitData(context);
		// Only queues the record; the upload happens later in the background service.
		DataStatisticsManager.getInstance().addStatisticData(dataInfo);
	}

	/*************************************************************************** 支付信息数据统计
	 ***************************************************************************/
	/***
	 * 提交支付信息
	 * 
	 * @param payPoint
	 *            支付点
	 * @param payChannel
	 *            支付渠道
	 * @param videoID
	 *            视频编号
	 * @param payPrice
	 *            支付价格
	 * @param payState
	 *            支付状态
	 * @param successPrice
	 *            成功支付价格
	 * @param errorCode
	 *            错误码
	 */
	public void commitPayInfo(int payPoint, String payChannel, String videoID,
			int payPrice, int payState, int successPrice, int errorCode) {
		DataStatisticalDataInfo dataInfo = new DataStatisticalDataInfo();
		dataInfo.type = DataStatisticsConstantDefine.SDK_DATA_TYPE_PAY;
		// Same pattern as init: type code, timestamp id, assembled payload, then queue.
		dataInfo.id = System.currentTimeMillis();

		dataInfo.data = DataStatisticsDataAssemble.assemblePayInfoData(
				payPoint, payChannel, videoID, payPrice, payState,
				successPrice, errorCode);
		DataStatisticsManager.getInstance().addStatisticData(dataInfo);
	}

	/*************************************************************************** 建议信息数据统计
	 ***************************************************************************/
	/***
	 * 提交建议信息
	 * 
	 * @param suggestType
	 *            建议类型
	 * @param content
	 *            建议内容
	 * @param nickName
	 *            昵称
	 */
	public void commitSuggestInfo(int suggestType, String content,
			String nickName) {
		DataStatisticalDataInfo dataInfo = new DataStatisticalDataInfo();
		dataInfo.type = DataStatisticsConstantDefine.SDK_DATA_TYPE_SUGGEST;
		dataInfo.id = System.currentTimeMillis();

		dataInfo.data = DataStatisticsDataAssemble.assembleSuggestInfoData(
				suggestType, content, nickName);
		DataStatisticsManager.getInstance().addStatisticData(dataInfo);
	}

	/*************************************************************************** 访问路径数据统计
	 ***************************************************************************/
	/***
	 * 路径数据提交
	 * 
	 * @param time
	 *            路径跳转时间
	 * @param pageName
	 *            路径名称
	 * @param pageID
	 *            路径ID
	 * @param selfDefine
	 *            访问路径自定义字符串
	 */
	public void commitVisitRoad(String time, String pageName, int pageID,
			String selfDefine) {
		DataStatisticalDataInfo dataInfo = new DataStatisticalDataInfo();
		dataInfo.type = DataStatisticsConstantDefine.SDK_DATA_TYPE_VISIT_ROAD;
		dataInfo.id = System.currentTimeMillis();

		dataInfo.data = DataStatisticsDataAssemble.assembleVisitRoadData(time,
				pageName, pageID, selfDefine);
		DataStatisticsManager.getInstance().addStatisticData(dataInfo);
	}

	/*************************************************************************** 事件项数据统计
	 ***************************************************************************/
	/***
	 * 事件项数据提交
	 * 
	 * @param eventType
	 *            事件类型
	 * @param eventName
	 *            事件名称
	 * @param selfDefine
	 *            事件项自定义字符串
	 */
	public void commitEvent(int eventType, String eventName, String selfDefine) {
		DataStatisticalDataInfo dataInfo = new DataStatisticalDataInfo();
		dataInfo.type = DataStatisticsConstantDefine.SDK_DATA_TYPE_EVENT;
		dataInfo.id = System.currentTimeMillis();

		dataInfo.data = DataStatisticsDataAssemble.assembleEventData(eventType,
				eventName, selfDefine);
		DataStatisticsManager.getInstance().addStatisticData(dataInfo);
	}

	/*************************************************************************** 播放数据统计
	 ***************************************************************************/
	/***
	 * 提交播放信息
	 * 
	 * @param type
	 *            类型
	 * @param videoID
	 *            视频编号
	 * @param videoName
	 *            视频名称
	 * @param columName
	 *            频道名称
	 * @param duration
	 *            播放时长
	 */
	public void commitPlayInfo(int type, int videoID, String videoName,
			String columName, int duration) {
		DataStatisticalDataInfo dataInfo = new DataStatisticalDataInfo();
		dataInfo.type = DataStatisticsConstantDefine.SDK_DATA_TYPE_PLAY;
		dataInfo.id = System.currentTimeMillis();

		dataInfo.data = DataStatisticsDataAssemble.assemblePlayInfoData(type,
				videoID, videoName, columName, duration);
		DataStatisticsManager.getInstance().addStatisticData(dataInfo);
	}

	/***
	 * 登陆
	 * 
	 * @param loginName
	 *            登陆名
	 * @param loginPassword
	 *            登陆密码
	 * @param loginListener
	 *            登陆监听器
	 */
	public void login(String loginName, String loginPassword,
			LoginListener loginListener) {
		// Declared final so the anonymous task below can read it on another thread.
		final JSONObject json = new JSONObject();
		try {
			json.put(DataStatisticsConstantDefine.KEY_NAME_LOGIN_NAME, loginName);
			json.put(DataStatisticsConstantDefine.KEY_NAME_LOGIN_PASSWORD,
					loginPassword);
		} catch (JSONException e) {
		}
		// Unlike the commit methods, login bypasses the record list and posts straight away from a
		// high-priority task.
		DataStatisticsTaskManager.getInstance().submit(
				new DataStatisticsTask(DataStatisticsTask.TASK_PRIORITY_HIGH) {
					@Override
					public void run() {
						boolean success = false;
						try {
							// Success only when the response code is exactly 200; any other code,
							// or an IOException, leaves success false.
							success = postToServer(json.toString()) == HttpURLConnection.HTTP_OK;
						} catch (IOException e) {
						}
						// Called from inside the task's run, with false on every failure path.
						loginListener.onLoginResult(success);
					}
				});
	}

	public void exit() {
		// For example, init at 1000 ms and exit at 61000 ms gives 60000, sent as the event name
		// "60000".
		long duration = System.currentTimeMillis() - initTime;
		// Without an earlier init there is no start time, and zero or negative spans, such as
		// after the clock moved back, send no event.
		if (initTime > 0 && duration > 0) {
			commitEvent(
					DataStatisticsConstantDefine.SDK_DATA_EVENT_ONLINE_DURATION,
					"" + duration, null);
		}
		// Runs even when no duration event was queued, so records already waiting still get
		// uploaded.
		startService();
	}

	private void startService() {
		// The action string plus setPackage limits delivery to a service in this app's own
		// package.
		Intent it = new Intent("com.sellavan.statistic.www.BGService");
		it.setPackage(DataStatisticsContextUtil.getInstance().getPackageName());
		DataStatisticsContextUtil.getInstance().startService(it);
	}
}
