/*
 * Configures the sign-up screen, opens ShootingActivity when it is done, and rewards a finished
 * sign-up with 1000 gold.
 */
package com.solbelor.shooting2;

import android.content.Intent;

import com.solbelor.bannerad.signup.SignUpActivity;
import com.solbelor.shooting2.game.GameData;
import com.solbelor.shooting2.scene.GameHolder;
import com.solbelor.util.prefs.Prefs;

public class SignupActivity extends SignUpActivity
{

	@Override
	public final void openGame()
	{
		startActivity(new Intent(this, ShootingActivity.class));
		finish();
	}

	@Override
	public final void rewardSignUp()
	{
		// Without a loaded game scene nothing is credited and the sign-up flag is not saved.
		if (GameHolder.scene != null)
		{
			GameData.gold += 1000;
			Prefs.putBoolean(this, "has_sign_up_successful", true);
			Prefs.putInt(this, "GOLD", GameData.gold);
			GameHolder.scene.gunShop.refreshGold();
		}
	}

	@Override
	public final void configure()
	{
		skipEmail = false;
		defaultEmail = "";
		title = getString(R.string.app_name);
		iconRes = R.drawable.icon;
	}
}
