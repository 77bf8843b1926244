package com.solbelor.rpc.exception;

/**
 * Stand-in for the maker's RPC client error (a call to the GameBox server failed). The server is not
 * rebuilt. It is unchecked, so callers may catch it or leave it.
 */
public class RpcException extends RuntimeException
{
	public RpcException(String message)
	{
		super(message);
	}
}
