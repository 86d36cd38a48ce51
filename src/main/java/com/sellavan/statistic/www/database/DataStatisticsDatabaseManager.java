/*
 * Keeps the records waiting for upload in one SQLite table so they outlive the process. One lazily
 * built helper serves every caller, and its synchronized methods let only one thread at a time
 * into loadDataList, saveData and deleteDataList on it. saveData appends a row per record,
 * loadDataList reads rows back in rowid order, and deleteDataList removes one matching row per
 * record given. The table has no key, so the same record saved twice becomes two rows and needs
 * two deletes.
 */
package com.sellavan.statistic.www.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.sellavan.statistic.www.struct.DataStatisticalDataInfo;

import java.util.List;

/**
 * Saves the records that wait for upload. Ids can repeat, so rows are told apart by SQLite's rowid.
 */
public class DataStatisticsDatabaseManager extends SQLiteOpenHelper {

	private static final String TABLE_NAME = "statistic_data";

	private static DataStatisticsDatabaseManager instance = null;

	private DataStatisticsDatabaseManager(Context context) {
		// Schema version 1. Raising it would run onUpgrade, which leaves the table as it is.
		super(context, "data_statistics.db", null, 1);
	}

	public static synchronized DataStatisticsDatabaseManager getInstance(
			Context context) {
		if (instance == null) {
			// The application context is stored rather than the caller's, so the singleton never
			// keeps an Activity alive.
			instance = new DataStatisticsDatabaseManager(
					context.getApplicationContext());
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// No primary key or unique constraint, so identical id/type/data rows are all kept and
		// only the implicit rowid separates them.
		db.execSQL("CREATE TABLE " + TABLE_NAME
				+ " (id INTEGER, type INTEGER, data TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/***
	 * Adds the saved records to the list, oldest first.
	 */
	public synchronized void loadDataList(List<DataStatisticalDataInfo> list) {
		// Ordering by rowid returns rows in the order saveData inserted them.
		Cursor cursor = getReadableDatabase().query(TABLE_NAME,
				new String[] { "id", "type", "data" }, null, null, null, null,
				"rowid");
		while (cursor.moveToNext()) {
			DataStatisticalDataInfo dataInfo = new DataStatisticalDataInfo();
			dataInfo.id = cursor.getLong(0);
			dataInfo.type = cursor.getInt(1);
			dataInfo.data = cursor.getString(2);
			list.add(dataInfo);
		}
		cursor.close();
	}

	public synchronized void saveData(DataStatisticalDataInfo dataInfo) {
		ContentValues values = new ContentValues();
		values.put("id", dataInfo.id);
		values.put("type", dataInfo.type);
		values.put("data", dataInfo.data);
		getWritableDatabase().insert(TABLE_NAME, null, values);
	}

	/***
	 * Deletes one saved row for each uploaded record.
	 */
	public synchronized void deleteDataList(List<DataStatisticalDataInfo> list) {
		SQLiteDatabase db = getWritableDatabase();
		for (DataStatisticalDataInfo dataInfo : list) {
			// The subquery picks a single rowid. If a record was saved twice and appears once in
			// the list, one copy is deleted and the other stays for a later upload. A row whose
			// data column is NULL is never matched, because "=" is never true against NULL in SQL.
			db.delete(TABLE_NAME, "rowid = (SELECT rowid FROM " + TABLE_NAME
					+ " WHERE id = ? AND type = ? AND data = ? LIMIT 1)",
					new String[] { "" + dataInfo.id, "" + dataInfo.type,
							dataInfo.data });
		}
	}
}
