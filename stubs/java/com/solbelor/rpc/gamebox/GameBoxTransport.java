package com.solbelor.rpc.gamebox;

import com.solbelor.rpc.exception.RpcException;
import com.solbelor.rpc.gamebox.model.GameAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the maker's GameBox server client (leaderboard, ad feed, usage statistics). The
 * server is not rebuilt: this one keeps the leaderboard in memory, serves the one ad in ad (none
 * unless set) and accepts usage records. Setting failing makes every call throw RpcException, as
 * an unreachable server would.
 */
public final class GameBoxTransport
{
	public static final GameBoxTransport INSTANCE = new GameBoxTransport();

	public static boolean failing = false;

	public static GameAd ad = null;

	// package name -> player name -> best score
	private final Map<String, Map<String, Integer>> boards = new HashMap<String, Map<String, Integer>>();

	private GameBoxTransport()
	{
	}

	private static void check()
	{
		if (failing)
		{
			throw new RpcException("GameBox server unreachable");
		}
	}

	/** Keeps the player's best score and returns its rank (1 = best) among all players. */
	public synchronized int submitScore(String packageName, String name, int score) throws RpcException
	{
		check();
		Map<String, Integer> board = boards.get(packageName);
		if (board == null)
		{
			board = new HashMap<String, Integer>();
			boards.put(packageName, board);
		}
		Integer best = board.get(name);
		if (best == null || score > best)
		{
			board.put(name, score);
			best = score;
		}
		int rank = 1;
		for (int other : board.values())
		{
			if (other > best)
			{
				rank++;
			}
		}
		return rank;
	}

	/** Lines "NAME score", best first. */
	public synchronized List<String> topScores(String packageName)
	{
		check();
		List<Map.Entry<String, Integer>> entries = new ArrayList<Map.Entry<String, Integer>>();
		Map<String, Integer> board = boards.get(packageName);
		if (board != null)
		{
			entries.addAll(board.entrySet());
		}
		entries.sort((a, b) -> b.getValue() - a.getValue());
		List<String> lines = new ArrayList<String>();
		for (Map.Entry<String, Integer> e : entries)
		{
			lines.add(e.getKey() + " " + e.getValue());
		}
		return lines;
	}

	/** The ad feed: the ad set in ad, if any. */
	public GameAd getGameAds(boolean portrait, String country, String buildType, int sdkVersion,
			String packageName) throws RpcException
	{
		check();
		return ad;
	}

	/** Usage statistics: accepted and dropped. */
	public void submitAnalyticRecords(String packageName, String imei, String gmt, long duration,
			long startTime, String param) throws RpcException
	{
		check();
	}
}
