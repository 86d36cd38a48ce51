package com.sellavan.statistic.www.widget;

import com.sellavan.statistic.www.database.DataStatisticsDatabaseManager;
import com.sellavan.statistic.www.struct.DataStatisticalDataInfo;
import com.sellavan.statistic.www.task.DataStatisticsTask;
import com.sellavan.statistic.www.utils.DataStatisticsContextUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * Uploads the queued records in one request. Records the server accepted leave the list and the
 * database; after a refused or failed request they stay for BackgroundService's next check.
 */
public class DataStatisticsCommitTask extends DataStatisticsTask {

	private final List<DataStatisticalDataInfo> dataList;

	public DataStatisticsCommitTask(int priority,
			List<DataStatisticalDataInfo> dataList) {
		super(priority);
		this.dataList = dataList;
	}

	@Override
	public void run() {
		DataStatisticsManager manager = DataStatisticsManager.getInstance();
		manager.setCommitting(true);
		try {
			List<DataStatisticalDataInfo> commitList = new ArrayList<DataStatisticalDataInfo>(
					dataList);
			JSONArray records = new JSONArray();
			for (DataStatisticalDataInfo dataInfo : commitList) {
				records.put(new JSONObject().put("id", dataInfo.id)
						.put("type", dataInfo.type).put("data", dataInfo.data));
			}
			if (postToServer(records.toString()) == HttpURLConnection.HTTP_OK) {
				dataList.removeAll(commitList);
				DataStatisticsDatabaseManager.getInstance(
						DataStatisticsContextUtil.getInstance()).deleteDataList(
						commitList);
			}
		} catch (Exception e) {
			// Kept for the next check.
		} finally {
			manager.setCommitting(false);
		}
	}
}
