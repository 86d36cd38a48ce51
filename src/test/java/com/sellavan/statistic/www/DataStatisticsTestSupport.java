/*
 * Helpers shared by the Robolectric tests. reset clears singletons through reflection so each test
 * starts empty. saved reads the database through the same helper the code under test uses.
 * startStubServer runs StatisticServer in its own JVM on the port from the app's server URL.
 * startService and waitForStop track the service through the shadow application's lists of started
 * and stopped services.
 */
package com.sellavan.statistic.www;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.database.sqlite.SQLiteOpenHelper;

import com.sellavan.statistic.www.database.DataStatisticsDatabaseManager;
import com.sellavan.statistic.www.struct.DataStatisticalDataInfo;
import com.sellavan.statistic.www.widget.DataStatisticsManager;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.lang.reflect.Field;
import java.net.Socket;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/** The phone's part that the tests share. */
class DataStatisticsTestSupport {

	/** Singletons outlive a test in Robolectric's sandbox, while each test gets a fresh database. */
	static void reset() throws Exception {
		// Both classes keep their singleton in a private static field named instance. The database
		// helper is closed before its reference is dropped, so its connection does not outlive the
		// test's database.
		for (Class<?> c : new Class<?>[] { DataStatisticsSDK.class, DataStatisticsDatabaseManager.class }) {
			Field instance = c.getDeclaredField("instance");
			instance.setAccessible(true);
			if (instance.get(null) instanceof SQLiteOpenHelper) {
				((SQLiteOpenHelper) instance.get(null)).close();
			}
			instance.set(null, null);
		}
		// The manager itself is kept and only its list is cleared, so list references captured in
		// test fields stay current.
		DataStatisticsManager.getInstance().getStatisticDataList().clear();
	}

	static List<DataStatisticalDataInfo> saved(Application app) {
		List<DataStatisticalDataInfo> list = new ArrayList<DataStatisticalDataInfo>();
		// Reads through the singleton helper, so it sees exactly what saveData wrote during the
		// test.
		DataStatisticsDatabaseManager.getInstance(app).loadDataList(list);
		return list;
	}

	/** Starts stubs/StatisticServer.java and waits until it listens. */
	static Process startStubServer(Application app) throws Exception {
		// Runs the single-file source with the same Java installation as the tests. The server's
		// output goes to a log file instead of the test output.
		Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
				"stubs/StatisticServer.java").redirectOutput(new File("target/stub-server.log")).start();
		// Takes the port from the same string resource the SDK posts to, so the server and the
		// code under test agree.
		int port = new URL(app.getString(R.string.statistic_server_url)).getPort();
		// Tries to connect up to 300 times at 100 ms intervals, about 30 s. If the server never
		// listens, the process is still returned, and later uploads or logins simply fail.
		for (int i = 0; i < 300; i++) {
			try {
				new Socket("localhost", port).close();
				return server;
			} catch (Exception e) {
				Thread.sleep(100);
			}
		}
		return server;
	}

	/** Starts the service that the intent resolves to through the manifest. */
	static ServiceController<? extends Service> startService(Application app, Intent intent) throws Exception {
		// Empties the stopped-service record first, so waitForStop reports only stops that happen
		// after this start.
		while (shadowOf(app).getNextStoppedService() != null) {
			// drops earlier stops, such as the one in DataStatisticsSDK's constructor
		}
		// Finds the class the manifest maps the intent to, then runs onCreate and onStartCommand
		// with flags 0 and start id 1.
		String name = app.getPackageManager().resolveService(intent, 0).serviceInfo.name;
		return Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create()
				.startCommand(0, 1);
	}

	static boolean waitForStop(Application app, long millis) throws InterruptedException {
		// Checks every 50 ms until the deadline and returns true at the first recorded stop.
		for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(50)) {
			if (shadowOf(app).getNextStoppedService() != null) {
				return true;
			}
		}
		return false;
	}
}
