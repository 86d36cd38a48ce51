package com.sellavan.statistic.www.widget;

import com.sellavan.statistic.www.database.DataStatisticsDatabaseManager;
import com.sellavan.statistic.www.struct.DataStatisticalDataInfo;
import com.sellavan.statistic.www.utils.DataStatisticsContextUtil;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the records waiting for upload. The list is read by BackgroundService's timer thread and
 * changed by the commit task, so it is safe to use from several threads.
 */
public class DataStatisticsManager {

	private static DataStatisticsManager instance = null;

	private final List<DataStatisticalDataInfo> statisticDataList = new CopyOnWriteArrayList<DataStatisticalDataInfo>();

	private volatile boolean committing = false;

	public static synchronized DataStatisticsManager getInstance() {
		if (instance == null) {
			instance = new DataStatisticsManager();
		}
		return instance;
	}

	public List<DataStatisticalDataInfo> getStatisticDataList() {
		return statisticDataList;
	}

	/**
	 * Queues the record and saves it, so it survives until it is uploaded.
	 */
	public void addStatisticData(DataStatisticalDataInfo dataInfo) {
		statisticDataList.add(dataInfo);
		DataStatisticsDatabaseManager.getInstance(
				DataStatisticsContextUtil.getInstance()).saveData(dataInfo);
	}

	public boolean isCommitting() {
		return committing;
	}

	void setCommitting(boolean committing) {
		this.committing = committing;
	}
}
