package com.sellavan.statistic.www.task;

import android.content.Context;

import com.sellavan.statistic.www.R;
import com.sellavan.statistic.www.utils.DataStatisticsContextUtil;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * A piece of background work for DataStatisticsTaskManager, which runs higher priorities first.
 */
public abstract class DataStatisticsTask implements Runnable,
		Comparable<DataStatisticsTask> {

	public static final int TASK_PRIORITY_HIGH = 1;

	private final int priority;

	public DataStatisticsTask(int priority) {
		this.priority = priority;
	}

	@Override
	public int compareTo(DataStatisticsTask other) {
		return other.priority - priority;
	}

	/***
	 * POSTs the JSON body to the statistics server named by R.string.statistic_server_url.
	 * 
	 * @return the HTTP status code of the answer
	 */
	protected static int postToServer(String body) throws IOException {
		Context context = DataStatisticsContextUtil.getInstance();
		HttpURLConnection connection = (HttpURLConnection) new URL(
				context.getString(R.string.statistic_server_url))
				.openConnection();
		try {
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type",
					"application/json; charset=utf-8");
			OutputStream out = connection.getOutputStream();
			out.write(body.getBytes("UTF-8"));
			out.close();
			return connection.getResponseCode();
		} finally {
			connection.disconnect();
		}
	}
}
