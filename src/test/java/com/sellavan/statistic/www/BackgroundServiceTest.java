/*
 * Robolectric tests of BackgroundService, driven through the demo activity. Pressing active, pay
 * and exit queues three records, and exit starts the service, which DataStatisticsTestSupport then
 * builds and runs. One test runs the stub server and waits for the queue to empty; another runs
 * with no server and expects all three records kept; a third starts the service on an empty queue
 * and expects it to stop itself. setUp resets the singletons first, so no records or database rows
 * carry over between tests.
 */
package com.sellavan.statistic.www;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.sellavan.statistic.www.struct.DataStatisticalDataInfo;
import com.sellavan.statistic.www.widget.DataStatisticsManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BackgroundServiceTest {

	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * This is captured before setUp runs. It stays valid because reset clears this same list
	 * rather than replacing the manager.
	 */
	private final List<DataStatisticalDataInfo> queued = DataStatisticsManager.getInstance().getStatisticDataList();

	@Before
	public void setUp() throws Exception {
		DataStatisticsTestSupport.reset();
	}

	private ServiceController<?> exitAndStartService() throws Exception {
		Activity activity = Robolectric.setupActivity(DataStatisticsActivity.class);
		activity.findViewById(R.id.active).performClick();
		activity.findViewById(R.id.pay).performClick();
		// The exit press queues a third record (the online duration) and asks for the service.
		// getNextStartedService then returns that service's intent.
		activity.findViewById(R.id.exit).performClick();
		return DataStatisticsTestSupport.startService(app, shadowOf(app).getNextStartedService());
	}

	@Test
	public void uploadsQueuedRecordsToServer() throws Exception {
		Process server = DataStatisticsTestSupport.startStubServer(app);
		try {
			ServiceController<?> service = exitAndStartService();
			// Polls for up to 200 × 50 ms = 10 s, leaving the loop as soon as the commit task has
			// emptied the list.
			for (int i = 0; i < 200 && !queued.isEmpty(); i++) {
				Thread.sleep(50);
			}
			service.destroy();
		} finally {
			// Runs even when waiting throws, so the stub server's JVM never outlives the test.
			server.destroyForcibly().waitFor();
		}
		assertTrue(queued.isEmpty());
		assertTrue(DataStatisticsTestSupport.saved(app).isEmpty());
	}

	@Test
	public void keepsRecordsWhenNoServerAnswers() throws Exception {
		ServiceController<?> service = exitAndStartService();
		// With no server answering, every upload fails and records remain, so the service should
		// still be running 2 s later.
		assertFalse(DataStatisticsTestSupport.waitForStop(app, 2000));
		service.destroy();
		assertEquals(3, queued.size());
		assertEquals(3, DataStatisticsTestSupport.saved(app).size());
	}

	@Test
	public void emptyListStopsService() throws Exception {
		// Starts the service directly by its intent action with nothing queued, so it has nothing
		// to upload.
		DataStatisticsTestSupport.startService(app,
				new Intent("com.sellavan.statistic.www.BGService").setPackage(app.getPackageName()));
		assertTrue(DataStatisticsTestSupport.waitForStop(app, 2000));
	}
}
