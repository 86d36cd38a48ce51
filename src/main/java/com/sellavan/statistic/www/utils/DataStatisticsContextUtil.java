package com.sellavan.statistic.www.utils;

import android.app.Application;

/**
 * The app's Application class, named in the manifest. It holds the app's Context for the SDK and
 * BackgroundService from the start.
 */
public class DataStatisticsContextUtil extends Application {

	private static DataStatisticsContextUtil instance = null;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	public static DataStatisticsContextUtil getInstance() {
		return instance;
	}
}
