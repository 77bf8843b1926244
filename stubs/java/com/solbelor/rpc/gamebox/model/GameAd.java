package com.solbelor.rpc.gamebox.model;

import java.util.List;

/**
 * Stand-in for the maker's GameBox ad record (the fields GameADLoader reads). The server is not
 * rebuilt.
 */
public class GameAd
{
	public int version;
	public String marketlink;
	public int numberofimages;
	public List<String> imagelinks;
}
