/*
 * Drives DataStatisticsActivity's buttons under Robolectric. Each press should queue one record in
 * DataStatisticsManager's list and write the same record to the database. Exit additionally queues
 * an online-duration event, finishes the activity and starts BackgroundService. The last test
 * saves rows directly, then checks that DataStatisticsSDK's first getInstance loads them into the
 * queue. setUp resets the singletons and database, then creates a fresh activity.
 */
package com.sellavan.statistic.www;

import static com.sellavan.statistic.www.constant.DataStatisticsConstantDefine.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import com.sellavan.statistic.www.database.DataStatisticsDatabaseManager;
import com.sellavan.statistic.www.struct.DataStatisticalDataInfo;
import com.sellavan.statistic.www.widget.DataStatisticsManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataStatisticsActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();

	private final List<DataStatisticalDataInfo> queued = DataStatisticsManager.getInstance().getStatisticDataList();

	private Activity activity;

	@Before
	public void setUp() throws Exception {
		DataStatisticsTestSupport.reset();
		activity = Robolectric.setupActivity(DataStatisticsActivity.class);
	}

	/**
	 * Returns the parsed data of the last queued record, which is the one this click just added.
	 */
	private JSONObject press(int id) throws Exception {
		activity.findViewById(id).performClick();
		return new JSONObject(queued.get(queued.size() - 1).data);
	}

	@Test
	public void eachButtonQueuesAndSavesItsRecord() throws Exception {
		JSONObject init = press(R.id.active);
		// The app name is the application label, and the width comes from Robolectric's display
		// metrics, so any positive value passes.
		assertEquals("DataStatistics", init.getString(KEY_NAME_APP_NAME));
		assertTrue(init.getInt(KEY_NAME_SCREEN_WIDTH) > 0);
		assertEquals(600, press(R.id.pay).getInt(KEY_NAME_PAY_PRICE));
		assertEquals("建议测试", press(R.id.suggest).getString(KEY_NAME_SUGGEST_CONTENT));
		assertEquals(123, press(R.id.road).getInt(KEY_NAME_PAGE_ID));
		assertEquals("kefujun", press(R.id.event).getString(KEY_NAME_EVENT_NAME));
		assertEquals(3000, press(R.id.play).getInt(KEY_NAME_VIDEO_PLAY_TIMES));
		List<DataStatisticalDataInfo> saved = DataStatisticsTestSupport.saved(app);
		assertEquals(6, saved.size());
		// The six presses produce types 1 to 6 in order. Matching queue entries against database
		// rows by index checks that loadDataList's rowid order equals the order of the presses.
		for (int i = 0; i < 6; i++) {
			assertEquals(i + 1, queued.get(i).type);
			assertEquals(i + 1, saved.get(i).type);
			assertEquals(queued.get(i).data, saved.get(i).data);
		}
	}

	@Test
	public void exitQueuesOnlineDurationAndStartsService() throws Exception {
		press(R.id.active);
		// Waits 5 ms so the measured online time, in milliseconds, is at least 5.
		Thread.sleep(5);
		JSONObject duration = press(R.id.exit);
		assertEquals(SDK_DATA_TYPE_EVENT, queued.get(1).type);
		assertEquals(SDK_DATA_EVENT_ONLINE_DURATION, duration.getInt(KEY_NAME_EVENT_TYPE));
		// The duration is stored under the event name key as a string, so it is parsed back to a
		// long.
		assertTrue(Long.parseLong(duration.getString(KEY_NAME_EVENT_NAME)) >= 5);
		assertTrue(activity.isFinishing());
		assertEquals(BackgroundService.class.getName(), app.getPackageManager()
				.resolveService(shadowOf(app).getNextStartedService(), 0).serviceInfo.name);
	}

	@Test
	public void firstGetInstanceLoadsSavedRecords() throws Exception {
		DataStatisticalDataInfo left = new DataStatisticalDataInfo();
		left.type = SDK_DATA_TYPE_PAY;
		left.id = 42;
		left.data = "{}";
		DataStatisticsDatabaseManager.getInstance(app).saveData(left);
		// Saving the same record twice gives two rows, because the table has no key; the 2
		// expected below depends on that.
		DataStatisticsDatabaseManager.getInstance(app).saveData(left);
		// saveData writes only to the database, and reset cleared DataStatisticsSDK's instance, so
		// the next getInstance builds a new one that loads these rows.
		assertTrue(queued.isEmpty());
		DataStatisticsSDK.getInstance();
		assertEquals(2, queued.size());
		assertEquals(42, queued.get(1).id);
		assertEquals(SDK_DATA_TYPE_PAY, queued.get(1).type);
	}
}
