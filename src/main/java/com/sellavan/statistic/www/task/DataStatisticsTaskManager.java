/*
 * Runs tasks on a single background thread owned by one lazily created instance. Tasks waiting in
 * the PriorityBlockingQueue are ordered by DataStatisticsTask.compareTo, so the highest priority
 * waiting task runs next. A task submitted while the thread is idle starts at once.
 */
package com.sellavan.statistic.www.task;

import java.util.concurrent.Executor;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runs submitted tasks in the background, one at a time, the highest priority first.
 */
public class DataStatisticsTaskManager {

	private static DataStatisticsTaskManager instance = null;

	/**
	 * Core and maximum pool size are both 1, so tasks never overlap. The queue is unbounded, so
	 * execute does not reject work.
	 */
	private final Executor executor = new ThreadPoolExecutor(1, 1, 0,
			TimeUnit.MILLISECONDS, new PriorityBlockingQueue<Runnable>());

	public static synchronized DataStatisticsTaskManager getInstance() {
		if (instance == null) {
			instance = new DataStatisticsTaskManager();
		}
		return instance;
	}

	public void submit(DataStatisticsTask task) {
		executor.execute(task);
	}
}
