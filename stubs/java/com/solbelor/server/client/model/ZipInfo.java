package com.solbelor.server.client.model;

/**
 * Stand-in for the maker's more-games package record (the fields ZipDownloadThread reads). The
 * server is not rebuilt.
 */
public class ZipInfo
{
	public int versionCode;
	public String fileName;
	public String link;
}
