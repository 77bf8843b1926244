/*
 * Records app-usage start and end times in a local database and sends them as paired sessions
 * through a remote transport on a background task. userPlayStart stores a start record, keeps the
 * context in _ctx and launches SubmitAyalysisTask. userPlayEnd only stores an end record, so
 * finished sessions are sent on the next start. The task reads _ctx, so userPlayStart must run
 * before any task executes.
 */
package com.solbelor.gamebox;

import android.content.Context;
import android.os.AsyncTask;

import com.solbelor.gamebox.db.GameBoxDBHelper;
import com.solbelor.gamebox.db.UsageRecord;
import com.solbelor.logger.LoggerFactory;
import com.solbelor.rpc.gamebox.GameBoxTransport;
import com.solbelor.bannerad.util.AndroidUtil;

import java.util.Calendar;
import java.util.List;

public class AnalysisUtil {
	protected static AnalysisUtil INSTANCE;
	protected Context _ctx;

	/**
	 * Lazily creates the shared instance; as a static synchronized method it locks
	 * AnalysisUtil.class, the same monitor the submit task holds.
	 */
	protected static synchronized AnalysisUtil getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new AnalysisUtil();
		}
		return INSTANCE;
	}

	/**
	 * store user start using this app
	 */
	protected void userPlayStart(Context ctx) {
		// store user use app start record
		GameBoxDBHelper.init(ctx);
		UsageRecord record = new UsageRecord();
		record.dateTime = System.currentTimeMillis();
		record.recordType = 1;
		GameBoxDBHelper.addUsageRecord(record);
		// start task to submit the stored usage records
		_ctx = ctx;
		new SubmitAyalysisTask().execute(new Void[] { null });
	}

	protected void userPlayEnd(Context ctx, String param) {
		// store user use app end record
		GameBoxDBHelper.init(ctx);
		UsageRecord record = new UsageRecord();
		record.dateTime = System.currentTimeMillis();
		record.recordType = 2;
		record.param = param;
		GameBoxDBHelper.addUsageRecord(record);
	}

	protected void userPlayEnd(Context ctx) {
		userPlayEnd(ctx, "");
	}

	/**
	 * Walks the stored records in the order getUsageRecords returns them and sends one entry for
	 * each start record directly followed by an end record; holding the class lock keeps two tasks
	 * from sending the same pair.
	 */
	protected class SubmitAyalysisTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void... params) {
			LoggerFactory.logger.info(AnalysisUtil.class, "POST DELAY THIS ANALYTIC REQUEST");
			synchronized (AnalysisUtil.class) {
				String packageName = _ctx.getPackageName();
				String imei = AndroidUtil.getAndroidUniqueID(_ctx);
				String gmt = Calendar.getInstance().getTimeZone().getDisplayName();
				GameBoxTransport tranports = GameBoxTransport.INSTANCE;
				List<UsageRecord> records = GameBoxDBHelper.getUsageRecords();
				// pair each start record with the following end record
				UsageRecord preRecord = null;
				for (UsageRecord recordItem : records) {
					if (recordItem.recordType == 1) {
						// Two starts in a row mean the earlier one never got an end, so it is
						// removed; a final unmatched start is left stored for a later run.
						if (preRecord != null) {
							// i think i should delete this record because of no
							// finished record
							GameBoxDBHelper.deleteByID(preRecord._id);

						}
						preRecord = recordItem;
					} else if (recordItem.recordType == 2) {
						if (preRecord == null) {
							// end record without a start record, delete it
							GameBoxDBHelper.deleteByID(recordItem._id);
						} else {
							long startTime = preRecord.dateTime;
							// Milliseconds between the pair, e.g. start 1000 and end 61000 give
							// 60000.
							long duration = recordItem.dateTime
									- preRecord.dateTime;
							try {
								tranports.submitAnalyticRecords(packageName,
										imei, gmt, duration, startTime,
										recordItem.param);
								GameBoxDBHelper.deleteByID(preRecord._id);
								GameBoxDBHelper.deleteByID(recordItem._id);
								preRecord = null;
							} catch (Exception e) {
								e.printStackTrace();
								break;
							}
						}
					}
				}
				return null;
			}
		}
	}
}
