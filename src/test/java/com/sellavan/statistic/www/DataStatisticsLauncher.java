package com.sellavan.statistic.www;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.sellavan.statistic.www.struct.DataStatisticalDataInfo;
import com.sellavan.statistic.www.widget.DataStatisticsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * Starts the demo app under Robolectric, which plays the phone: the Application and the launcher
 * activity from the manifest, then the buttons named by -Dpress in order (all seven when absent).
 * A service that a press started is run until it stops itself.
 */
@RunWith(RobolectricTestRunner.class)
public class DataStatisticsLauncher {

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity activity = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
				.setup().get();
		for (String name : System.getProperty("press", "active,pay,suggest,road,event,play,exit").split(",")) {
			activity.findViewById(activity.getResources().getIdentifier(name, "id", app.getPackageName()))
					.performClick();
			print("pressed " + name + ", queued", DataStatisticsManager.getInstance().getStatisticDataList());
			Intent service = shadowOf(app).getNextStartedService();
			if (service != null) {
				DataStatisticsTestSupport.startService(app, service);
				System.out.println("service stopped itself: " + DataStatisticsTestSupport.waitForStop(app, 120000));
				print("left in the list", DataStatisticsManager.getInstance().getStatisticDataList());
				print("left in the database", DataStatisticsTestSupport.saved(app));
			}
		}
	}

	private static void print(String what, List<DataStatisticalDataInfo> list) {
		System.out.println(what + ": " + list.size());
		for (DataStatisticalDataInfo dataInfo : list) {
			System.out.println("  type " + dataInfo.type + " " + dataInfo.data);
		}
	}
}
