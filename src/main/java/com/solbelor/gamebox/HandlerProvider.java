package com.solbelor.gamebox;

import android.os.Handler;

/**
 * An activity that lets the GameBox code post its results (rank or failure) to its UI thread.
 */
public interface HandlerProvider
{
	Handler getHandler();
}
