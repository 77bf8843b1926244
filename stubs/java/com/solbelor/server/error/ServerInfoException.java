package com.solbelor.server.error;

/**
 * Stand-in for the maker's more-games server error. The server is not rebuilt.
 */
public class ServerInfoException extends Exception
{
	public ServerInfoException(String message)
	{
		super(message);
	}
}
