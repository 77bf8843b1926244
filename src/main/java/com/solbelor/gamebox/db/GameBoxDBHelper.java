/*
 * Keeps a local SQLite log of usage records in one table, with a single shared helper behind
 * static methods. init builds that helper once, and every other method needs it, since helper is
 * null until init runs. All methods are synchronized on the class, so inserts, reads and deletes
 * from different threads run one at a time. Records come back ordered by their auto-increment _id,
 * which is insertion order, and are deleted one at a time by that id.
 */
package com.solbelor.gamebox.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The local usage log (SQLite), oldest record first. init must be called before the other methods.
 */
public final class GameBoxDBHelper extends SQLiteOpenHelper
{
	private static final String TABLE = "usage_record";

	private static GameBoxDBHelper helper;

	private GameBoxDBHelper(Context context)
	{
		super(context, "gamebox.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		db.execSQL("CREATE TABLE " + TABLE
			+ " (_id INTEGER PRIMARY KEY AUTOINCREMENT, date_time INTEGER, record_type INTEGER, param TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
	}

	public static synchronized void init(Context context)
	{
		if (helper == null)
		{
			// The application context is used so the long-lived helper holds no activity.
			helper = new GameBoxDBHelper(context.getApplicationContext());
		}
	}

	public static synchronized void addUsageRecord(UsageRecord record)
	{
		ContentValues values = new ContentValues();
		values.put("date_time", record.dateTime);
		values.put("record_type", record.recordType);
		values.put("param", record.param);
		// insert returns the new row id, or -1 on failure, and that value is written back into the
		// caller's record.
		record._id = helper.getWritableDatabase().insert(TABLE, null, values);
	}

	public static synchronized List<UsageRecord> getUsageRecords()
	{
		List<UsageRecord> records = new ArrayList<UsageRecord>();
		Cursor cursor = helper.getReadableDatabase().query(TABLE,
			new String[] { "_id", "date_time", "record_type", "param" }, null, null, null, null,
			"_id");
		try
		{
			while (cursor.moveToNext())
			{
				UsageRecord record = new UsageRecord();
				record._id = cursor.getLong(0);
				record.dateTime = cursor.getLong(1);
				record.recordType = cursor.getInt(2);
				record.param = cursor.getString(3);
				records.add(record);
			}
		}
		finally
		{
			cursor.close();
		}
		return records;
	}

	public static synchronized void deleteByID(long id)
	{
		helper.getWritableDatabase().delete(TABLE, "_id = ?", new String[] { String.valueOf(id) });
	}
}
