package com.solbelor.gamebox.db;

/**
 * One stored usage record: recordType 1 is a start, 2 an end.
 */
public class UsageRecord
{
	public long _id;
	public long dateTime;
	public int recordType;
	public String param = "";
}
