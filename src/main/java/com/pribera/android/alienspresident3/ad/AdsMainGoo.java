/*
 * Activity base that connects AdsGoogle to ActivityAbstract's ad hooks. It creates AdsGoogle in
 * onCreate and forwards pause, resume and destroy to it. It answers interstitial and reward show
 * requests by sending the matching closed message whenever no ad can be shown, so the game does
 * not wait for an ad that will never appear. Every hook checks the AdsGoogle reference for null
 * first.
 */
package com.pribera.android.alienspresident3.ad;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.pribera.android.games.lib.abstracts.ActivityAbstract;

public class AdsMainGoo extends ActivityAbstract
{
	public AdsGoogle _adsGoogle;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setIsAdVersion(true);
		setUsingAdService(0);
		// Created only after super.onCreate, since its constructor reads the application context
		// and starts loads against this activity.
		_adsGoogle = new AdsGoogle(this);
	}

	@Override
	protected void onPause()
	{
		if (_adsGoogle != null)
			_adsGoogle.pause();

		super.onPause();

	}

	@Override
	protected void onResume()
	{
		if (_adsGoogle != null)
			_adsGoogle.resume();

		super.onResume();
	}

	@Override
	protected void onDestroy()
	{
		if (_adsGoogle != null)
			_adsGoogle.destroy();

		super.onDestroy();
	}

	/**
	 * If the banner has not been measured, this falls back to 50 dp converted to pixels; for
	 * example, at density 2.0 it returns 100.
	 */
	@Override
	public int getAdHeight()
	{
		int ad_height = 0;
		if (_adsGoogle != null)
			ad_height = _adsGoogle.getAdHeight();

		// fall back to 50dp when the banner has no height yet
		if (ad_height == 0)
			ad_height = (int) (getResources().getDisplayMetrics().density * 50.0F);

		return (ad_height);
	}

	@Override
	public void onMessageHandler(Message msg)
	{
			//override this
	}

	@Override
	public void onSetAdsEnabled()
	{
		//Override
	}

	/**
	 * The banner is always reloaded, but a full-screen ad is requested only when none is held, so
	 * an ad that is already loaded is not replaced.
	 */
	@Override
	public void onStartAds()
	{
		Log.d("AliensVsPresident3Free", "Google Start Ad");
		if (_adsGoogle != null)
		{
			_adsGoogle.loadAd();
			if(_adsGoogle._interstitialAd == null) _adsGoogle.requestNewInterstitialAd();
			if(_adsGoogle._rewardAd == null) _adsGoogle.requestRewardedVideoAd();
		}
	}

	/**
	 * When an ad does show, the closed message comes later from AdsGoogle's dismissal or failure
	 * callback rather than from here.
	 */
	@Override
	public void onShowInterstitialAd()
	{
		if (_adsGoogle == null)
		{
			sendHandlerEmptyMessage(HANDLER_MESSAGE_INTERSTITIAL_CLOSED);
			return;
		}
		Log.d("AliensVsPresident3Free", "onShowInterstitialAd InterAd");
		if (!_adsGoogle.showInterstitialAd())
			sendHandlerEmptyMessage(HANDLER_MESSAGE_INTERSTITIAL_CLOSED);
	}

	/**
	 * Unlike onShowInterstitialAd, a null AdsGoogle sends no closed message.
	 */
	@Override
	public void onShowRewardAd()
	{
		if(_adsGoogle == null) return;
		if(!_adsGoogle.showRewardAd())
			sendHandlerEmptyMessage(HANDLER_MESSAGE_REWARD_CLOSED);

	}

	@Override
	public void onRequestInterstitialAd()
	{
		if (_adsGoogle != null)
			_adsGoogle.requestNewInterstitialAd();
	}


//* put the ad view on the main screen
	@Override
	public void setActiveAdView(int ad_id)
	{
		if (_adsGoogle != null)
			_adsGoogle.setAddViewAd(true);
	}

	/**
	 * ad_id is ignored. The view is hidden as well as removed, and setActiveAdView attaches the
	 * same view again.
	 */
	@Override
	public void removeActiveAdView(int ad_id)
	{
		if (_adsGoogle == null)
			return;

		if(_adsGoogle.getAdView() != null)
		{
			_adsGoogle.getAdView().setVisibility(View.GONE);
			removeView(_adsGoogle.getAdView());
		}
	}


	@Override
	public void onMiscTimerTrigger()
	{
			//override this
	}

	@Override
	public void onRefreshAd()
	{

	}

	/**
	 * Does the same as onDestroy, after which every banner call becomes a no-op.
	 */
	@Override
	public void onAdsDestroy()
	{
		if (_adsGoogle != null)
			_adsGoogle.destroy();
	}

}
