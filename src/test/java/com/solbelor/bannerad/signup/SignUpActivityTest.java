package com.solbelor.bannerad.signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.solbelor.shooting2.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignUpActivityTest
{
	public static class Form extends SignUpActivity
	{
		final List<String> calls = new ArrayList<String>();

		@Override
		protected void openGame()
		{
			calls.add("openGame");
		}

		@Override
		protected void rewardSignUp()
		{
			calls.add("reward:" + SignUpChecker.isSignedUp(this));
		}

		@Override
		protected void configure()
		{
			defaultEmail = "player@example";
		}
	}

	@Test
	public void refusesAMalformedAddressThenSignsUpRewardsAndOpensTheGame() throws Exception
	{
		Form form = Robolectric.buildActivity(Form.class).setup().get();
		EditText email = (EditText) form.findViewById(R.id.sign_up_email);
		assertEquals("player@example", email.getText().toString());

		form.findViewById(R.id.sign_up_submit).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(form.calls.isEmpty());
		assertFalse(SignUpChecker.isSignedUp(form));

		email.setText("player@example.com");
		form.findViewById(R.id.sign_up_submit).performClick();
		for (int i = 0; i < 50 && form.calls.isEmpty(); i++)
		{
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals("[reward:true, openGame]", form.calls.toString());
	}
}
