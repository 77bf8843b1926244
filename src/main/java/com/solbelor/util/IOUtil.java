package com.solbelor.util;

import java.io.File;

public final class IOUtil
{
	/** Creates the folders above the file if they are missing. */
	public static void ensureDirExists(File file)
	{
		File dir = file.getParentFile();
		if (dir != null && !dir.exists())
		{
			dir.mkdirs();
		}
	}
}
