package com.solbelor.bannerad.firstpage;

import android.content.Intent;

import com.solbelor.shooting2.ShootingActivity;
import com.solbelor.shooting2.SignupActivity;
import com.solbelor.util.GameConfig;

/**
 * Example of the banner library's first page: a game's splash page that goes on to the game when
 * the ad's time is up, and to the sign-up form from its sign-up button.
 */
public class ExampleFirstPage extends BannerFirstPage
{
	@Override
	public void initAds()
	{
		adEnabled = GameConfig.isAdsEnabled();
	}

	@Override
	public void onAdTimeout()
	{
		startActivity(new Intent(this, ShootingActivity.class));
		finish();
	}

	@Override
	public void onSignUpClicked()
	{
		startActivity(new Intent(this, SignupActivity.class));
		finish();
	}
}
