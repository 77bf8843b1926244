/*
 * Turns rank results posted through ShootingActivity.getHandler into UI: code 999 stores the rank
 * in GameGlobals, refreshes the main menu and toasts the rank, code 998 toasts a submit failure,
 * and nothing happens while GameBox.disabled is set. It is built in the activity's constructor, so
 * it runs on that thread's Looper.
 */
package com.solbelor.shooting2;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.solbelor.gamebox.GameBox;
import com.solbelor.shooting2.scene.GameHolder;
import com.solbelor.shooting2.gameover.GameGlobals;
import com.solbelor.util.ToastUtil;

final class RankHandler extends Handler
{
	final ShootingActivity activity;

	RankHandler(ShootingActivity shootingactivity)
	{
		super();
		activity = shootingactivity;
	}

	@Override
	public final void handleMessage(Message message)
	{
		super.handleMessage(message);
		if (GameBox.disabled)
			return;
		// 999: the player's rank arrived, 998: submitting the score failed
		if (message.what == 999)
		{
			// obj must be an Integer, or this cast throws.
			int rank = ((Integer) message.obj).intValue();
			GameGlobals.playerRank = rank;
			GameHolder.scene.mainMenuScreen.updateRank();
			String text = (new StringBuilder(String.valueOf(
					activity.getText(R.string.your_rank).toString()))).append(rank).toString();
			try
			{
				Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
			} catch (OutOfMemoryError error)
			{
				error.printStackTrace();
			}
		} else
		if (message.what == 998)
			ToastUtil.show(activity, R.string.submit_failed);
	}
}
