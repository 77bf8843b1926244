package com.solbelor.bannerad.signup;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.solbelor.server.client.ServerClient;
import com.solbelor.server.error.ServerInfoException;
import com.solbelor.shooting2.R;
import com.solbelor.util.StringUtil;
import com.solbelor.util.ToastUtil;
import com.solbelor.util.prefs.Prefs;

/**
 * The sign-up form: an e-mail address (prefilled with defaultEmail) under a header of iconRes and
 * title. A malformed address is refused with a toast. A good one is sent to the maker's server;
 * when it is accepted the player is marked signed up, rewardSignUp() and then openGame() run.
 * With skipEmail set, an empty address just opens the game. A game sets the fields in configure().
 */
public abstract class SignUpActivity extends Activity
{
	static final String SIGNED_UP_KEY = "has_sign_up_successful";

	protected boolean skipEmail;
	protected String defaultEmail = "";
	protected String title = "";
	protected int iconRes;

	private EditText emailText;
	private Button submitButton;

	protected abstract void openGame();

	protected abstract void rewardSignUp();

	protected abstract void configure();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		configure();
		setContentView(R.layout.sign_up);
		if (iconRes != 0)
		{
			((ImageView) findViewById(R.id.sign_up_icon)).setImageResource(iconRes);
		}
		((TextView) findViewById(R.id.sign_up_title)).setText(title);
		emailText = (EditText) findViewById(R.id.sign_up_email);
		emailText.setText(defaultEmail);
		submitButton = (Button) findViewById(R.id.sign_up_submit);
		submitButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				submit(emailText.getText().toString().trim());
			}
		});
	}

	private void submit(final String email)
	{
		if (skipEmail && StringUtil.isEmpty(email))
		{
			openGame();
			return;
		}
		if (!SignUpUtil.matchMailFormat(email))
		{
			ToastUtil.show(this, R.string.bannerad_sign_up_bad_email);
			return;
		}
		submitButton.setEnabled(false);
		final String packageName = getPackageName();
		new Thread()
		{
			@Override
			public void run()
			{
				boolean sent;
				try
				{
					ServerClient.instance.signUp(email, packageName);
					sent = true;
				}
				catch (ServerInfoException e)
				{
					e.printStackTrace();
					sent = false;
				}
				final boolean accepted = sent;
				runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						onSent(accepted);
					}
				});
			}
		}.start();
	}

	private void onSent(boolean accepted)
	{
		submitButton.setEnabled(true);
		if (!accepted)
		{
			ToastUtil.show(this, R.string.bannerad_sign_up_failed);
			return;
		}
		Prefs.putBoolean(this, SIGNED_UP_KEY, true);
		rewardSignUp();
		openGame();
	}
}
