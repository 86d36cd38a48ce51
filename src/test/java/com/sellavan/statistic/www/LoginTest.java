/*
 * Checks that login passes the server's answer to the listener. With the stub server running, a
 * filled-in name and password should give true, and an empty password (answered 401) should give
 * false. The listener runs on the SDK's task thread, so results pass through a blocking queue.
 */
package com.sellavan.statistic.www;

import static org.junit.Assert.*;

import android.app.Application;

import com.sellavan.statistic.www.listener.LoginListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	@Test
	public void serverAnswerReachesListener() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		DataStatisticsTestSupport.reset();
		final BlockingQueue<Boolean> results = new LinkedBlockingQueue<Boolean>();
		LoginListener listener = new LoginListener() {
			@Override
			public void onLoginResult(boolean success) {
				results.add(success);
			}
		};
		Process server = DataStatisticsTestSupport.startStubServer(app);
		try {
			DataStatisticsSDK.getInstance().login("user", "secret", listener);
			// poll waits up to 10 s and returns null on timeout, which fails this assertEquals,
			// just as a false result would.
			assertEquals(true, results.poll(10, TimeUnit.SECONDS));
			DataStatisticsSDK.getInstance().login("user", "", listener);
			assertEquals(false, results.poll(10, TimeUnit.SECONDS));
		} finally {
			// Stops the server's JVM and waits for it to exit, even when an assertion fails, so
			// the port is free for later tests.
			server.destroyForcibly().waitFor();
		}
	}
}
