package com.solbelor.logger;

import android.util.Log;

/**
 * The libraries' logger: messages go to the Android log, tagged with the caller's class name.
 */
public final class LoggerFactory
{
	public static final Logger logger = new Logger();

	public static final class Logger
	{
		public void info(Class<?> source, String message)
		{
			Log.i(source.getSimpleName(), message);
		}

		public void error(Class<?> source, String message)
		{
			Log.e(source.getSimpleName(), message);
		}
	}
}
