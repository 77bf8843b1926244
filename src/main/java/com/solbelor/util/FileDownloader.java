package com.solbelor.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * HTTP download to a file. Call it off the main thread.
 */
public final class FileDownloader
{
	private static final int TIMEOUT_MS = 15000;

	/**
	 * Downloads url into path (creating the folders). An existing file is kept unless overwrite is
	 * set. The file is written to a temporary name first, so a failed download leaves no part file.
	 */
	public static void downloadFile(String url, String path, boolean overwrite)
		throws IOException
	{
		File file = new File(path);
		if (file.exists() && !overwrite)
		{
			return;
		}
		IOUtil.ensureDirExists(file);
		File part = new File(path + ".part");
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(TIMEOUT_MS);
		connection.setReadTimeout(TIMEOUT_MS);
		try
		{
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
			{
				throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
			}
			InputStream in = connection.getInputStream();
			OutputStream out = new FileOutputStream(part);
			try
			{
				byte[] buffer = new byte[8192];
				int n;
				while ((n = in.read(buffer)) > 0)
				{
					out.write(buffer, 0, n);
				}
			}
			finally
			{
				out.close();
				in.close();
			}
			if (file.exists())
			{
				file.delete();
			}
			if (!part.renameTo(file))
			{
				throw new IOException("Cannot write " + path);
			}
		}
		finally
		{
			part.delete();
			connection.disconnect();
		}
	}
}
