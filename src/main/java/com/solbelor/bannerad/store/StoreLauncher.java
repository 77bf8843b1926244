/*
 * Opens store or web pages through ACTION_VIEW intents, using the Amazon form when
 * GameConfig.isAmazon is set and Google Play otherwise. openAmazonOrMarket and openPublisherPage
 * return whether startActivity was called without throwing. openAdLink returns nothing and falls
 * back to backupLink when launching adLink throws.
 */
package com.solbelor.bannerad.store;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.solbelor.util.GameConfig;
import com.solbelor.util.StringUtil;

public final class StoreLauncher
{
	/**
	 * 根据包名打开Amazon或Google Play的应用页面
	 * 
	 * @param pkgname
	 *            (包名)
	 * @return (是否请求打开)
	 */
	public static boolean openAmazonOrMarket(Context context, String pkgname)
	{
		boolean isRequested = false;
		if (StringUtil.isNotEmpty(pkgname))
		{
			Uri uri = null;
			if (GameConfig.isAmazon())
			{
				uri = Uri.parse("http://www.amazon.com/gp/mas/dl/android?p="
					+ pkgname);
			}
			else // google play
			{
				// With noMarket set there is no non-Amazon target here, so uri stays null and the
				// method returns false.
				if (!GameConfig.noMarket)
				{
					uri = Uri.parse("market://details?id=" + pkgname);
				}
			}
			if (uri != null)
			{
				try
				{
					context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
					isRequested = true;
				}
				catch (Exception e)
				{
				}
			}
		}
		return isRequested;
	}
	
	/**
	 * 打开发行商的应用列表页面（Amazon、Google Play或网站）
	 * 
	 * @param context
	 * @param pkgname
	 *            (包名)
	 * @return (是否请求打开)
	 */
	public static boolean openPublisherPage(Context context, String pkgname)
	{
		boolean isRequested = false;
		if (!StringUtil.isEmpty(pkgname))
		{
			Uri uri = null;
			if (GameConfig.isAmazon())
			{
				uri = Uri.parse("http://www.amazon.com/gp/mas/dl/android?p="
					+ GameConfig.getAmazonPackageName(pkgname) + "&showAll=1");
			}
			else
			{
				// Without a market app, the publisher's website is opened instead of a Play
				// search.
				if (GameConfig.noMarket)
				{
					uri = Uri.parse("http://www.examplestudio.example/product.html");
				}
				else
				{
					uri = Uri
						.parse("market://search?q=pub:\"Example Studio\"");
				}
			}
			try
			{
				context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
				isRequested = true;
			}
			catch (Exception e)
			{
			}
		}
		return isRequested;
	}
	
	public static void openAdLink(Context context, String packageName,
		String adLink, String backupLink)
	{
		// On Amazon only the ad's package name is used and both links are ignored; elsewhere only
		// adLink and backupLink are used.
		if (GameConfig.isAmazon())
		{
			if (StringUtil.isNotEmpty(packageName))
			{
				Uri uri = Uri.parse("http://www.amazon.com/gp/mas/dl/android?p="
					+ packageName);
				context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
			}
		}
		else
		{
			if (StringUtil.isNotEmpty(adLink))
			{
				Uri uri = Uri.parse(adLink);
				try
				{
					context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
				}
				catch (Exception ex)
				{
					ex.printStackTrace();
					// The backup link is tried only when starting adLink threw, for example when
					// no activity can handle it; an empty adLink skips both links.
					try
					{
						if (StringUtil.isNotEmpty(backupLink))
						{
							uri = Uri.parse(backupLink);
							context.startActivity(new Intent(Intent.ACTION_VIEW,
								uri));
						}
					}
					catch (Exception ex2)
					{
						ex2.printStackTrace();
					}
				}
			}
		}
	}
}
