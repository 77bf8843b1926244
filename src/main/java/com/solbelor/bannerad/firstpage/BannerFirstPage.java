/*
 * Shows a full-screen splash page that preloads banner ads, shows a featured-ad image when
 * AdLoader has one, and after a fixed delay hands control to the subclass through onAdTimeout.
 * onCreate fills the layout and calls the subclass hook initAds before it builds AdLoader with
 * adEnabled. It then schedules either timeoutRunnable directly, or logoRunnable, which swaps in a
 * logo and schedules timeoutRunnable a second later. Each click that leaves the page calls
 * cancelCallbacks first; onStop also cancels, and onRestart schedules the first step again.
 */
package com.solbelor.bannerad.firstpage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.solbelor.bannerad.BannerAdManager;
import com.solbelor.bannerad.feature.AdLoader;
import com.solbelor.bannerad.signup.SignUpChecker;
import com.solbelor.bannerad.store.StoreLauncher;
import com.solbelor.shooting2.R;
import com.solbelor.util.GameConfig;
import com.flurry.android.FlurryAgent;

public abstract class BannerFirstPage extends Activity
{
	private Button	        gameDownloadButton;

	private Button	        signUpButton;
	/**
	 * This handler posts the first 4000 ms step; delayHandler carries the second, 1000 ms step
	 * when the logo is shown, so cancelCallbacks must clear both.
	 */
	private Handler	        handler	 = new Handler();

	ImageView	            adImage;

	Handler	                delayHandler;

	private Runnable	    logoRunnable;

	/**
	 * Read when AdLoader is built right after initAds, so a subclass must assign it inside initAds
	 * for it to take effect.
	 */
	protected boolean	    adEnabled;

	AdLoader	            adLoader;
	
	Runnable	            timeoutRunnable	= new Runnable()
	                                        {
		                                        
		                                        @Override
		                                        public void run()
		                                        {
			                                        onAdTimeout();
		                                        }
	                                        };
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// set full screen
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
			WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.banner_first_page);
		// With ads disabled only messages are preloaded, but fetchAds below runs in both cases.
		if (GameConfig.isAdDisabled())
		{
			BannerAdManager.preloadMessagesOnly(getApplicationContext());
		}
		else
		{
			BannerAdManager.preload(getApplicationContext());
		}
		
		BannerAdManager.fetchAds(this.getApplicationContext());
		
		initAds();
		
		adLoader = new AdLoader(this, adEnabled);
		gameDownloadButton = (Button) findViewById(R.id.banner_game_download);
		signUpButton = (Button) findViewById(R.id.banner_sign_up);
		adImage = (ImageView) findViewById(R.id.banner_first_page_image);
		// The sign-up button is hidden when the user has already signed up or when ads or sign-up
		// are turned off; a featured ad below hides it too and shows the download button instead.
		if (SignUpChecker.isSignedUp(getApplicationContext())
			|| GameConfig.isAdDisabled() || GameConfig.isSignUpDisabled())
		{
			signUpButton.setVisibility(View.GONE);
		}
		if (!GameConfig.isAdDisabled() && adLoader.getAdDrawable() != null)
		{
			signUpButton.setVisibility(View.GONE);
			gameDownloadButton.setVisibility(View.VISIBLE);
			adImage.setBackgroundDrawable(adLoader.getAdDrawable());
			// Each logged event opens and closes its own analytics session around a single
			// logEvent call.
			FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
			FlurryAgent.logEvent("FeatureAdShow");
			FlurryAgent.onEndSession(this);
		}
		
		GameConfig.isSignUpDisabled();

		findViewById(R.id.banner_facebook)
			.setOnClickListener(new View.OnClickListener()
			{
				
				@Override
				public void onClick(View v)
				{
					// Cancels the pending timeout before leaving so onAdTimeout does not run after
					// the external page is opened and this activity finishes.
					cancelCallbacks();
					Uri uri = Uri
						.parse("http://www.facebook.com/pages/Example-Studio/000000000000000");
					BannerFirstPage.this.startActivity(new Intent(Intent.ACTION_VIEW, uri));
					BannerFirstPage.this.finish();
				}
			});
		findViewById(R.id.banner_twitter)
			.setOnClickListener(new View.OnClickListener()
			{
				
				@Override
				public void onClick(View v)
				{
					cancelCallbacks();
					Uri uri = Uri.parse("http://twitter.com/examplestudio");
					startActivity(new Intent(Intent.ACTION_VIEW, uri));
					BannerFirstPage.this.finish();
				}
			});
		signUpButton.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				onSignUpClicked();
			}
		});
		
		gameDownloadButton.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				cancelCallbacks();
				String adLink = adLoader.getAdLink();
				String backupLink = adLoader.getBackupLink();
				String packageName = adLoader.getAdPackageName();
				
				StoreLauncher.openAdLink(BannerFirstPage.this, packageName, adLink, backupLink);
				BannerFirstPage.this.finish();
				// Records in private preferences that the featured ad was clicked, after the store
				// page has been requested.
				BannerFirstPage.this
					.getSharedPreferences("game_ad_version_preference",
						Context.MODE_PRIVATE).edit()
					.putBoolean("game_ad_isclicked", true).commit();
				BannerAdManager.reportAdEvent(
					getApplicationContext(),
					packageName);
				FlurryAgent.onStartSession(BannerFirstPage.this, "YOUR_FLURRY_API_KEY");
				FlurryAgent.logEvent("FeatureAdClick");
				FlurryAgent.onEndSession(BannerFirstPage.this);
			}
		});
		
		// Timing example: without the logo, onAdTimeout runs 4000 ms after onCreate; with the
		// logo, the logo appears at 4000 ms and onAdTimeout runs at about 5000 ms.
		if (GameConfig.showTheAppsLogo)
		{
			delayHandler = new Handler();
			// show the TheApps logo, then run timeoutRunnable one second later
			logoRunnable = new Runnable()
			{
				
				@Override
				public void run()
				{
					adImage.setBackgroundResource(R.drawable.banner_theapps_logo);
					delayHandler.postDelayed(timeoutRunnable, 1000);
				}
			};
			handler.postDelayed(logoRunnable, 4000);
		}
		else
		{
			handler.postDelayed(timeoutRunnable, 4000);
		}
	}
	
	public abstract void onAdTimeout();

	@Override
	public void onStop()
	{
		cancelCallbacks();
		super.onStop();
		
	}
	
	@Override
	public void onRestart()
	{
		super.onRestart();
		// Starts the full 4000 ms first step again rather than resuming, because onStop removed
		// the pending callbacks.
		handler.postDelayed(GameConfig.showTheAppsLogo ? logoRunnable : timeoutRunnable, 4000);
	}
	
	@Override
	public void onDestroy()
	{
		
		super.onDestroy();
	}
	
	/**
	 * Removes whichever runnables the current showTheAppsLogo setting scheduled; delayHandler is
	 * null-checked because onCreate only creates it when the logo is enabled.
	 */
	final void cancelCallbacks()
	{
		if (GameConfig.showTheAppsLogo)
		{
			if (delayHandler != null)
			{
				delayHandler.removeCallbacks(timeoutRunnable);
			}
			handler.removeCallbacks(logoRunnable);
		}
		else
			handler.removeCallbacks(timeoutRunnable);
	}
	
	public abstract void onSignUpClicked();

	public abstract void initAds();
}
