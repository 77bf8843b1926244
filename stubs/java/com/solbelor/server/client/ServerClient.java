package com.solbelor.server.client;

import com.solbelor.server.client.model.ZipInfo;
import com.solbelor.server.error.ServerInfoException;

/**
 * Stand-in for the maker's server client (more-games packages and sign-up addresses). The server
 * is not rebuilt: it offers no package (version 0, so nothing is downloaded) and accepts every
 * sign-up.
 */
public final class ServerClient
{
	public static final ServerClient instance = new ServerClient();

	public ZipInfo fetchZipInfo(String imei, String language, String country, int sdkVersion,
			String packageName) throws ServerInfoException
	{
		return new ZipInfo();
	}

	public void signUp(String email, String packageName) throws ServerInfoException
	{
	}
}
