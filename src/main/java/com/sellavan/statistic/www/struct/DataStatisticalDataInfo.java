package com.sellavan.statistic.www.struct;

/**
 * One statistics record, queued in DataStatisticsManager and saved in the database until uploaded.
 */
public class DataStatisticalDataInfo {

	/** One of DataStatisticsConstantDefine.SDK_DATA_TYPE_*. */
	public int type;

	/** The millisecond time the record was made. */
	public long id;

	/** The record's values as JSON text. */
	public String data;
}
