/*
 * Places a set of ad views inside the activity's ad_wrapper RelativeLayout and switches which one
 * is visible. The constructor adds a hidden AdMob view with the default id. initAds, run after the
 * config loads, adds izp, AirAD and Smartmad views in a Chinese locale plus a configured AdMob
 * view, all hidden. showRandomAd draws one random number against the rates in AdConfig to pick the
 * view to show. Callbacks from the ad views post messages to an AdMessageHandler, which calls back
 * into the show methods to switch to another network.
 */
package com.solbelor.ads;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import com.solbelor.shooting2.R;
import com.izp.views.IZPView;
import com.madhouse.android.ads.AdListener;
import com.madhouse.android.ads.AdView;
import com.mt.airad.AirAD;

public final class AdManager
{
	// ***************************
	// private members
	// ***************************
	private boolean useDefaultAds = false;
	/**
	 * Null when ad_wrapper is missing; initAds then returns early, and the show and hide helpers
	 * skip it.
	 */
	private RelativeLayout adContainer;
	private com.google.ads.AdView admobView;
	private IZPView izpView;
	private AirAD airAd;
	private AdView smartmadView;
	/**
	 * Message codes map to show methods in AdMessageHandler: 0 Smartmad, 1 izp, 2 AirAD, 3 AdMob.
	 */
	Handler handler = new AdMessageHandler(this);

	// ***************************
	// public methods
	// ***************************
	public AdManager(Activity activity)
	{
		if (!AdConfig.adsDisabled)
		{
			adContainer = (RelativeLayout) activity
					.findViewById(R.id.ad_wrapper);
			if (adContainer == null)
			{
				AdLog.logError("AD wrapper doesn't exist!");
				return;
			}
			// Serves default ads and the no-config case until loadAdmob replaces it.
			admobView = new com.google.ads.AdView(activity,
					com.google.ads.d.a, AdConfig.defaultAdmobId);

			adContainer.addView(admobView);
			// Views are always added hidden; only the show methods make one visible.
			admobView.setVisibility(View.GONE);
		}
	}
	
	public final void initAds()
	{
		if (!AdConfig.adsDisabled)
		{
			// Default AD Only
			if (useDefaultAds)
			{
				if (!AdConfig.defaultAdmobId.equals(AdConfig.admobId))
				{
					loadAdmob();

				}
				return;
			}

			// Check if config file loading successful
			if (AdConfig.configFailed)
			{
				return;
			}
			
			if (adContainer == null)
			{
				return;
			}

			try
			{
				// The Chinese networks are only created when the config enables locale handling
				// and the device country matches; otherwise only AdMob is loaded.
				if (AdConfig.localeEnabled && AdConfig.isChineseLocale())
				{
					// IZP INIT

					AdLog.logError("Init chinese Ads");

					izpView = new IZPView(AdConfig.activity);
					izpView.a = AdConfig.izpId;
					izpView.d = "1";
					izpView.b = false;
					// Firing this callback posts message 2, which switches to the AirAD view.
					izpView.c = new com.izp.views.a()
					{
						@Override
						public void a()
						{
							if (handler != null)
							{
								handler.sendEmptyMessage(2);
							}
						}
					};
					adContainer.addView(izpView);
					izpView.setVisibility(View.GONE);

					izpView.a();

					// AirAd
					AirAD.a(AdConfig.airadId);
					airAd = new AirAD(AdConfig.activity);
					airAd.a();
					// This callback posts message 0, which switches to the Smartmad view.
					airAd.a(new AirAD.a()
					{
						@Override
						public void a()
						{
							AdLog.logError("Air Ad Failed");
							if (handler != null)
							{
								handler.sendEmptyMessage(0);
							}
						}
					});

					adContainer.addView(airAd);
					airAd.setVisibility(View.GONE);

					// Smartmad
					smartmadView = new AdView(AdConfig.activity, null, 0,
							AdConfig.smartmadId, 60, 0, 3, AdLog.debug);

					adContainer.addView(smartmadView);
					smartmadView.setVisibility(View.GONE);
					smartmadView.setListener(new AdListener()
					{

						@Override
						public void onAdEvent(AdView view, int event)
						{
							AdLog.logError("SMART onAdEvent：" + event);
							// 3: invalid ad
							if (event == 3)
							{
								AdLog.logError("SMART EVENT_INVALIDAD");
								if (handler != null)
								{
									// Message 3 falls back to the AdMob view.
									handler.sendEmptyMessage(3);
								}
							}
						}

						@Override
						public void onAdFullScreenStatus(boolean fullScreen)
						{

						}
					});

				}

				// Admob
				loadAdmob();

			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
			catch (OutOfMemoryError ex)
			{
				// OutOfMemoryError is an Error, not an Exception, so it needs its own catch for
				// view creation to fail without ending the app.
				ex.printStackTrace();
			}
		}
	}

	private void loadAdmob()
	{
		// When the configured id equals the default, the constructor's view is kept; otherwise a
		// second AdMob view with the configured id is added and admobView refers to it from then
		// on.
		if (!AdConfig.defaultAdmobId.equals(AdConfig.admobId))
		{
			admobView = new com.google.ads.AdView(AdConfig.activity,
					com.google.ads.d.a, AdConfig.admobId);
			admobView.a(new com.google.ads.b()
			{

				@Override
				public void a()
				{
					// This callback posts message 0, switching to Smartmad.
					if (handler != null)
					{
						handler.sendEmptyMessage(0);
					}
				}
			});

			adContainer.addView(admobView);
			admobView.setVisibility(View.GONE);
		}
	}

	/**
	 * Set once a request has been sent to admobView; pauseAds clears it, so the next showAdmobAd
	 * sends a new request.
	 */
	private boolean admobLoaded = false;

	final void showIzpAd()
	{
		AdLog.logInfo("show izp ad");
		showView(adContainer);
		showView(izpView);
		hideView(airAd);
		hideView(smartmadView);
		hideView(admobView);
	}

	final void showSmartmadAd()
	{
		AdLog.logInfo("show smartmad ad");
		showView(adContainer);
		showView(smartmadView);
		hideView(airAd);
		hideView(izpView);
		hideView(admobView);
	}

	final void showAdmobAd()
	{
		AdLog.logInfo("show admob ad");
		showView(adContainer);

		if (admobView != null)
		{
			admobView.setVisibility(View.VISIBLE);
			if (!admobLoaded)
			{
				AdLog.logError("Load Admob Ad");
				admobView.a(new com.google.ads.c());
				admobLoaded = true;
			}
		}

		hideView(airAd);
		hideView(izpView);
		hideView(smartmadView);

	}

	final void showAirAd()
	{
		AdLog.logInfo("show air ad");
		showView(adContainer);
		showView(airAd);
		hideView(izpView);
		hideView(smartmadView);
		hideView(admobView);
	}

	private static void hideView(View view)
	{
		if (view != null)
		{
			view.setVisibility(View.GONE);
		}
	}

	private static void showView(View view)
	{
		if (view != null)
		{
			view.setVisibility(View.VISIBLE);
		}
	}

	private void showAdmobInRange(float rand)
	{
		// A draw above admobRate shows nothing; with admobRate 0.7, a draw of 0.8 leaves every
		// view as it was.
		if (rand >= 0F && rand <= AdConfig.admobRate)
		{
			showAdmobAd();
		}
	}

	private void showDefaultAds()
	{
		AdLog.logError("Show default ads");
		showAdmobAd();
	}

	public final void showRandomAd()
	{
		if (AdConfig.adsDisabled)
		{
			return;
		}
		
		// Default AD Only
		if (useDefaultAds)
		{
			showDefaultAds();
		}
		else if (AdConfig.adsEnabled)
		{

			if (AdConfig.configFailed)
			{
				// Has never loaded config
				// If failed to load config

				showDefaultAds();

			}
			else
			{
				// One draw in [0, 1) picks the network; with izpRate 0.5 and smartmadRate 0.3, 0.2
				// shows izp, 0.6 shows Smartmad and 0.9 shows AirAD, since airadRate is not read
				// and AirAD takes what remains up to 1.
				float rand = (float) Math.random();

				if (AdConfig.localeEnabled)
				{
					if (AdConfig.isChineseLocale())
					{
						if (rand >= 0F && rand <= AdConfig.izpRate)
						{
							showIzpAd();
						}
						else if ((rand > AdConfig.izpRate && rand <= AdConfig.izpRate
								+ AdConfig.smartmadRate))
						{
							showSmartmadAd();
						}
						else if (rand > AdConfig.izpRate + AdConfig.smartmadRate
								&& rand <= 1)
						{
							showAirAd();
						}
						else
						{
							showSmartmadAd();
						}
					}
					else
					{
						showAdmobInRange(rand);
					}
				}
				else
				{
					showAdmobInRange(rand);
				}
			}
		}
	}

	public final void hideAds()
	{
		// Hides only the container and leaves each child's visibility as it was, so the next show
		// call sets both again.
		if (AdConfig.adsDisabled || (!AdConfig.adsEnabled))
		{
			return;
		}
		hideView(adContainer);
	}

	public final void pauseAds()
	{
		if (AdConfig.adsDisabled || (!AdConfig.adsEnabled))
		{
			return;
		}
		if (admobView != null)
		{
			admobView.a();
			admobLoaded = false;
		}

		if (izpView != null)
		{
			izpView.b();
		}
	}
}
