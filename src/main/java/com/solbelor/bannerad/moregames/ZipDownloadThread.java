/*
 * Runs off the UI thread to ask the server for the latest more-games zip and to download it when
 * it is newer than the page's current version. It gathers the device id, locale and SDK level and
 * fetches ZipInfo. If the server's versionCode is positive and above page.versionCode, it
 * downloads into the zip folder under AppPaths.storageRoot. On success it updates page.versionCode
 * and stores the version, file name and a download flag in Prefs. A failed download clears the
 * flag, while a failed server query changes nothing.
 */
package com.solbelor.bannerad.moregames;

import android.os.Build;

import com.solbelor.bannerad.moregames.storage.AppPaths;
import com.solbelor.bannerad.util.AndroidUtil;
import com.solbelor.server.client.ServerClient;
import com.solbelor.server.client.model.ZipInfo;
import com.solbelor.server.error.ServerInfoException;
import com.solbelor.util.FileDownloader;
import com.solbelor.util.prefs.Prefs;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

final class ZipDownloadThread extends Thread
{
	final DefaultPage	page;
	
	ZipDownloadThread(DefaultPage defaultPage)
	{
		super();
		this.page = defaultPage;
	}
	
	@Override
	public void run()
	{
		String imei = AndroidUtil.getAndroidUniqueID(page);
		String language = Locale.getDefault().getDisplayLanguage();
		String country = Locale.getDefault().getCountry();
		int sdkVersion = Build.VERSION.SDK_INT;
		String package_name = page.getPackageName();
		ZipInfo zipInfo;
		try
		{
			zipInfo = ServerClient.instance.fetchZipInfo(imei,
				language, country, sdkVersion, package_name);
			System.err.println("[ZIP]download serve info->vesionCode = "
				+ zipInfo.versionCode + " fileName = " + zipInfo.fileName + " link = " + zipInfo.link);
		}
		catch (ServerInfoException e)
		{
			e.printStackTrace();
			return;
		}
		// Example: a page at version 3 and a server at 5 downloads; a server at 0 or 3 does
		// nothing.
		if (zipInfo.versionCode > 0
			&& page.versionCode < zipInfo.versionCode)
		{
			System.err.println("[ZIP]begin to download!");
			try
			{
				String zipFolder = AppPaths.storageRoot
					+ "/.solbelor/zip/";
				String pathName = zipFolder
					+ zipInfo.fileName;
				// Rejects a server file name that would resolve outside the zip folder, such as
				// one with parent-directory segments, before anything is written.
				if (!isInsideFolder(new File(zipFolder), new File(pathName)))
				{
					throw new IOException("Invalid zip file name: "
						+ zipInfo.fileName);
				}
				System.err.println("[ZIP]download file path = " + pathName);
				FileDownloader.downloadFile(zipInfo.link, pathName, true);
				// The version and prefs are updated only after downloadFile returns without
				// throwing.
				page.versionCode = zipInfo.versionCode;
				Prefs.putInt(
					page.getApplicationContext(), "version_code",
					page.versionCode);
				Prefs.putString(page.getApplicationContext(),
					"file_name", zipInfo.fileName);
				Prefs.putBoolean(page.getApplicationContext(), "download_tag", true);
				System.err.println("[ZIP]download end: fileName = "
					+ Prefs.getString(page.getApplicationContext(), "file_name", "")
					+ " versionCode = "
					+ Prefs.getInt(page.getApplicationContext(), "version_code", 0)
					+ " download_tag = "
					+ Prefs.getBoolean(page.getApplicationContext(), "download_tag",
						false));
			}
			catch (IOException ex)
			{
				ex.printStackTrace();
				System.err.println("[ZIP]download failure!");
				Prefs.putBoolean(page.getApplicationContext(), "download_tag", false);
			}
		}
	}
	
	/**
	 * Compares canonical paths and requires a separator after the base, so a sibling folder that
	 * shares the prefix, or the folder itself, does not count as inside.
	 */
	private static boolean isInsideFolder(File folder, File file)
		throws IOException
	{
		String base = folder.getCanonicalPath();
		String target = file.getCanonicalPath();
		return target.startsWith(base + File.separator);
	}
}
