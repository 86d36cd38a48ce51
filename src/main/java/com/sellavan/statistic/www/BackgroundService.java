/*
 * Background service that drains queued statistics records to the server and stops itself when
 * nothing is left. A start request calls timerStart, which sets up a timer firing after 100 ms and
 * then every 30 seconds. Each tick reads the shared record list from DataStatisticsManager and,
 * when the list holds records and no commit is running, submits a DataStatisticsCommitTask
 * carrying that list to DataStatisticsTaskManager. On a tick that finds the list null or empty,
 * the timer is cancelled and the service stops itself; onDestroy also cancels the timer.
 */
package com.sellavan.statistic.www;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.sellavan.statistic.www.struct.DataStatisticalDataInfo;
import com.sellavan.statistic.www.task.DataStatisticsTask;
import com.sellavan.statistic.www.task.DataStatisticsTaskManager;
import com.sellavan.statistic.www.widget.DataStatisticsCommitTask;
import com.sellavan.statistic.www.widget.DataStatisticsManager;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class BackgroundService extends Service {

	/**
	 * Handed to binding clients by onBind; the same instance is returned for every bind.
	 */
	private IBinder binder = new LocalBinder();

	private Timer timer = null;

	private TimerTask timerTask = null;

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onStart(Intent i, int startid) {
		timerStart();
		super.onStart(i, startid);
	}

	private void timerStart() {
		// The null check means repeated start requests leave one timer running rather than
		// stacking several.
		if (timer == null) {
			timer = new Timer();
			timerTask = new TimerTask() {
				@Override
				public void run() {
					List<DataStatisticalDataInfo> dataList = DataStatisticsManager
							.getInstance().getStatisticDataList();
					// A null or empty list means everything has been committed, so the else branch
					// shuts the service down.
					if (dataList != null && dataList.size() > 0) {
						// Skipping while a commit is running stops two tasks from uploading the
						// same list at once; the tick 30 s later tries again.
						if (!DataStatisticsManager.getInstance().isCommitting()) {
							DataStatisticsTaskManager.getInstance().submit(
									new DataStatisticsCommitTask(
											DataStatisticsTask.TASK_PRIORITY_HIGH,
											dataList));
						}
					} else {
						// Cancel first so no further ticks run while the service is being stopped.
						cancelTimer();
						stopservice(BackgroundService.this);
					}
				}
			};
			// First run after 100 ms, then every 30000 ms, for example ticks at 0.1 s, 30.1 s,
			// 60.1 s and so on.
			timer.schedule(timerTask, 100, 30000);
		}
	}

	private void cancelTimer() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		timerStart();
		// START_STICKY asks the system to recreate the service if it is killed, which calls
		// timerStart again.
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		// Stops the timer thread so ticks do not outlive the service.
		cancelTimer();
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent arg0) {
		return binder;
	}

	public class LocalBinder extends Binder {

		/**
		 * Gives same-package code a direct reference to the running service.
		 */
		BackgroundService getService() {
			return BackgroundService.this;
		}
	}

	public static void stopservice(Context c) {
		Intent iService = new Intent(c, BackgroundService.class);
		// Builds an explicit intent for this class so only this service is stopped.
		iService.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		c.stopService(iService);
	}
}
