/*
 * Wraps the Google Mobile Ads banner, interstitial and rewarded ads for one game activity,
 * starting all three when it is built. The banner view is kept for the life of the object and
 * reloaded on demand. The two full-screen fields each hold at most one loaded ad, set
 * asynchronously by the load callbacks and cleared once the ad is dismissed or fails. The show
 * methods return false and start a new load when nothing is loaded yet. Outcomes reach the
 * activity only through its sendHandlerEmptyMessage.
 */
package com.pribera.android.alienspresident3.ad;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.pribera.android.games.lib.abstracts.ActivityAbstract;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class AdsGoogle
{
	public static final int HANDLER_MESSAGE_REFRESH_GOOGLE_ADS = 300;

	AdView adView;
	AdRequest adRequest;
	final String []deviceArray = new String[]{"5F6735CB92B865301FBFEBEC480A4F5F",
							  "65CDD607338C98436957C70AC5B0D64F","FF0A27283F7FC3C7D2403BF0A668463D"};
	InterstitialAd _interstitialAd;
	RewardedAd _rewardAd;
	ActivityAbstract _activity;
	Context _context;

	/**
	 * Gates a single retry of the banner load: onAdFailedToLoad retries only while this is true
	 * and clears it first, so a second failure cannot loop.
	 */
	boolean mobileIsInit;


	/**
	 * initAdView must run first, because it builds both adView and the adRequest that loadAd
	 * reuses; the full-screen loads begin right away, before the activity asks for any ad.
	 */
	public AdsGoogle(ActivityAbstract activity)
	{
		_activity = activity;
		_context = _activity.getApplicationContext();
		initAdView();
		initInterstitialAd();
		initRewardAd();
	}

	public AdView getAdView()
	{
		return (adView);
	}

	public void pause()
	{
		if (adView != null)
			adView.pause();
	}

	public void resume()
	{
		if (adView != null)
			adView.resume();
	}

	/**
	 * Nulling adView turns pause, resume, loadAd and getAdHeight into no-ops afterwards, and
	 * nothing here recreates the banner.
	 */
	public void destroy()
	{
		if (adView != null)
		{
			adView.destroy();
			adView = null;
		}
	}

	/**
	 * Reports 0 before the banner has been laid out and after destroy, which AdsMainGoo treats as
	 * the cue for its fallback height.
	 */
	public int getAdHeight()
	{
		int ad_height = 0;
		if (adView != null)
			ad_height = adView.getHeight();

		return (ad_height);
	}

	public void loadAd()
	{
		if (adView != null)
			adView.loadAd(adRequest);
	}

	/**
	 * Physical screen height in inches is heightPixels divided by ydpi. For example, 1920 px at
	 * 480 dpi gives 4.0 inches, which falls into the final branch and picks LEADERBOARD, while 600
	 * px at 200 dpi gives 3.0 inches and picks FULL_BANNER.
	 */
	public AdSize selectAdSize()
	{
		@SuppressWarnings("deprecation")
		float scale = _context.getResources().getDisplayMetrics().ydpi;
		@SuppressWarnings("deprecation")
		double inches = _context.getResources().getDisplayMetrics().heightPixels / scale;
		AdSize useAdSize = AdSize.FULL_BANNER;
		if (inches > 4.2)
		{
			useAdSize = AdSize.LEADERBOARD;
		}
		else if (inches < 3.2)
		{
			useAdSize = AdSize.FULL_BANNER;
		}
		else
		{
			useAdSize = AdSize.LEADERBOARD;
		}
		return (useAdSize);
	}


	/**
	 * Builds and configures the banner but neither loads it nor attaches it: loadAd does the
	 * loading and setAddViewAd does the attaching. The size is chosen once, here.
	 */
	private void initAdView()
	{
		adView = new AdView(_activity);
		adView.setAdListener(new AdListener()
		{
			@Override
			public void onAdFailedToLoad(LoadAdError loadAdError)
			{
				super.onAdFailedToLoad(loadAdError);
				Log.d("AliensVsPresident3Free", "Google Ads: Failed to load Ad; " + loadAdError.getMessage());
				if (mobileIsInit)
				{
					Log.d("AliensVsPresident3Free", "Google Ads: Trying 2nd Try to load Ad");
					mobileIsInit = false;
					loadAd();
				}
			}

			@Override
			public void onAdLoaded()
				{
					super.onAdLoaded();
					Log.d("AliensVsPresident3Free", "Google: onAdLoaded X:" + String.valueOf(adView.getLeft()) + " Y:" + String.valueOf(adView.getTop())
							+ " W:" + String.valueOf(adView.getWidth()) + " H:" + String.valueOf(adView.getHeight()));
					// The banner only becomes visible once content has arrived, so a view hidden
					// by removeActiveAdView is shown again by the next successful load.
					adView.setVisibility(View.VISIBLE);
					adView.bringToFront();
				}

			@Override
			public void onAdOpened()
				{
					super.onAdOpened();
					Log.d("AliensVsPresident3Free", "Google: On Ad Opened");
				}
		});
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams
								(RelativeLayout.LayoutParams.MATCH_PARENT,
								 RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.CENTER_HORIZONTAL);
		adView.setLayoutParams(params);

		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000001");
		adView.setAdSize(selectAdSize());
		adView.setBackgroundColor(Color.TRANSPARENT);

		adRequest = new AdRequest.Builder().build();

		Log.d("AliensVsPresident3Free", "Google Ads: InitAdView Completed");
	}


	/**
	 * Only a true argument does anything; the activity is then given the view both to hold and to
	 * add to its layout.
	 */
	public void setAddViewAd(boolean isBanner)
	{


		if (isBanner)
		{
			_activity.setAdViewHolder(adView);
			_activity.addView(adView);
		}

	}


	public void initInterstitialAd()
	{

		requestNewInterstitialAd();

		Log.d("AliensVsPresident3Free", "Google Ads: InterstitialAds Init Completed");
	}

	/**
	 * Called from onAdLoaded because the callback can only be attached once the field holds the
	 * loaded ad.
	 */
	private void setInterCallback()
	{
		if (_interstitialAd == null)
			return;

		_interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback()
		{

			@Override
			public void onAdClicked()
			{
				super.onAdClicked();
				Log.d("AliensVsPresident3Free", "Google Ads: Inter Ad was clicked.");
			}

			@Override
			public void onAdDismissedFullScreenContent()
			{
				Log.d("AliensVsPresident3Free", "Google Ads: Inter Ad dismissed fullscreen content.");
				// The field is cleared before reloading, so a showInterstitialAd call made while
				// the new load is pending cannot show the ad that was already used.
				_interstitialAd = null;
				_activity.sendHandlerEmptyMessage(ActivityAbstract.HANDLER_MESSAGE_INTERSTITIAL_CLOSED);
				requestNewInterstitialAd();
			}

			@Override
			public void onAdFailedToShowFullScreenContent(AdError adError)
			{
				Log.d("AliensVsPresident3Free", "Google Ads: Inter Ad failed to show fullscreen content. " + adError.getMessage());
				// With the reference cleared, the next showInterstitialAd call starts a new load
				// instead of reusing this ad. The activity is told it closed, as no dismissal follows.
				_interstitialAd = null;
				_activity.sendHandlerEmptyMessage(ActivityAbstract.HANDLER_MESSAGE_INTERSTITIAL_CLOSED);
			}

			@Override
			public void onAdImpression()
			{
				Log.d("AliensVsPresident3Free", "Google Ads: Inter Ad recorded an impression.");
			}

			@Override
			public void onAdShowedFullScreenContent()
			{
				Log.d("AliensVsPresident3Free", "Google Ads: Inter Ad showed fullscreen content.");
			}


		});

	}

	/**
	 * True means a show was started, not that the ad was seen. With nothing loaded, it starts a
	 * load and returns false, so the caller can carry on at once.
	 */
	public boolean showInterstitialAd()
	{
		boolean adOpened = false;
		if (_interstitialAd != null)
		{
			_interstitialAd.show(_activity);
			adOpened = true;

			Log.d("AliensVsPresident3Free", "Google Ads: Show Inter Ad.");
		}
		else
		{
			requestNewInterstitialAd();
		}
		return (adOpened);
	}

	/**
	 * Each call starts its own load. When several are in flight, the last onAdLoaded to arrive
	 * holds the field.
	 */
	public void requestNewInterstitialAd()
	{
		Log.d("AliensVsPresident3Free", "Google Ads: InterstitialAd New Request");

		AdRequest interRequest = new AdRequest.Builder().build();

		InterstitialAd.load(_activity, "ca-app-pub-0000000000000000/0000000002", interRequest, new InterstitialAdLoadCallback()
		{
			@Override
			public void onAdLoaded(InterstitialAd interstitialAd)
			{
				_interstitialAd = interstitialAd;
				Log.d("AliensVsPresident3Free", "Google Ads: InterstitialAd Loaded");
				setInterCallback();
			}

			@Override
			public void onAdFailedToLoad(LoadAdError loadAdError)
			{
				// Handle the error
				Log.d("AliensVsPresident3Free", "Google Ads: InterstitialAd Failed to load Ad; " + loadAdError.getMessage());
				// With the field left null, the next showInterstitialAd or onStartAds call tries
				// again.
				_interstitialAd = null;
			}
		});
	}

	//Reward Ads
	public void initRewardAd()
	{
		requestRewardedVideoAd();
	}

	/**
	 * Unlike the interstitial callback, both dismissal and failure to show start a new load here,
	 * and no handler message is sent.
	 */
	private void setRewardCallback()
	{
		if (_rewardAd == null)
			return;

		_rewardAd.setFullScreenContentCallback(new FullScreenContentCallback()
		{

			public void onAdClickedX()
			{
				Log.d("AliensVsPresident3Free", "Google Ads: Inter Ad was clicked.");
			}

			@Override
			public void onAdDismissedFullScreenContent()
			{
				Log.d("AliensVsPresident3Free", "Google Ads: Inter Ad dismissed fullscreen content.");
				_rewardAd = null;
				requestRewardedVideoAd();

			}

			@Override
			public void onAdFailedToShowFullScreenContent(AdError adError)
			{
				Log.d("AliensVsPresident3Free", "Google Ads: Inter Ad failed to show fullscreen content. " + adError.getMessage());
				_rewardAd = null;
				requestRewardedVideoAd();

			}

			@Override
			public void onAdImpression()
			{
				Log.d("AliensVsPresident3Free", "Google Ads: Inter Ad recorded an impression.");
			}

			@Override
			public void onAdShowedFullScreenContent()
			{
				Log.d("AliensVsPresident3Free", "Google Ads: Inter Ad showed fullscreen content.");
			}


		});

	}

	public void requestRewardedVideoAd()
	{
		Log.d("AliensVsPresident3Free", "Google Ads: RewardAds New Request");
		AdRequest rewardRequest = new AdRequest.Builder().build();

		RewardedAd.load(_activity, "ca-app-pub-0000000000000000/0000000003", rewardRequest, new RewardedAdLoadCallback()
		{
			@Override
			public void onAdLoaded(RewardedAd rewardAd)
			{
				super.onAdLoaded(rewardAd);
				_rewardAd = rewardAd;
				Log.d("AliensVsPresident3Free", "Google Ads: RewardAd Loaded");
				setRewardCallback();
			}

			@Override
			public void onAdFailedToLoad(LoadAdError loadAdError)
			{
				// Handle the error
				Log.d("AliensVsPresident3Free", "Google Ads: RewardAd Failed to load Ad; " + loadAdError.getMessage());
				_rewardAd = null;
			}
		});

	}

	/**
	 * The reward reaches the activity only through the handler message in onUserEarnedReward. A
	 * load is requested there and again on dismissal. With nothing loaded, this starts a load and
	 * returns false.
	 */
	public boolean showRewardAd()
	{
		boolean adOpened = false;
		if (_rewardAd != null)
		{
			_rewardAd.show(_activity, new OnUserEarnedRewardListener()
			{
				@Override
				public void onUserEarnedReward(RewardItem rewardItem)
				{
					Log.d("AliensVsPresident3Free", "Google Ads: The user earned the reward.");
					_activity.sendHandlerEmptyMessage(-592286778);
					Log.d("AliensVsPresident3Free", "Google Ads: Watch Video Rewarded.");
					requestRewardedVideoAd();
				}
			});
			adOpened = true;
		}
		else
		{
			Log.d("AliensVsPresident3Free", "Google Ads: The rewarded ad wasn't ready yet.");
			requestRewardedVideoAd();
		}
		return (adOpened);

	}


}
