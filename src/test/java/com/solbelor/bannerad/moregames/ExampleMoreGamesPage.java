package com.solbelor.bannerad.moregames;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.solbelor.shooting2.R;
import com.solbelor.shooting2.ShootingActivity;

/**
 * Example of the banner library's more-games page: the game's picture as the start image over the
 * downloaded page; the start image opens the game.
 */
public class ExampleMoreGamesPage extends MoreGamesPage
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onStartClicked()
	{
		startActivity(new Intent(this, ShootingActivity.class));
		finish();
	}
}
