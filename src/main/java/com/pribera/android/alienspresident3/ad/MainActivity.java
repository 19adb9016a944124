/*
 * Builds the ad-supported game screen: the game view goes into the root layout first, then billing
 * learns every SKU the game may ask for.
 */
package com.pribera.android.alienspresident3.ad;

import android.os.Bundle;

import com.pribera.android.alienspresident4.lib.AliensPresident;
import com.pribera.android.alienspresident4.lib.MainView;

import java.util.ArrayList;

/**
 * The activity Android starts: the game's view in the ad-supported activity, and the products that
 * billing may sell, the presidents and the cash packs.
 */
public class MainActivity extends AdsMainGoo
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		addView(new MainView(this));

		ArrayList<String> skus = AliensPresident.createPresIabArrayList(this);
		skus.add(AliensPresident.IAB_SKU_6K);
		skus.add(AliensPresident.IAB_SKU_12K);
		// Passing the 2K SKU as rewardedAdSku means asking for it plays a rewarded ad rather than
		// opening the store.
		setIabSkus(skus, AliensPresident.IAB_SKU_2K);
	}
}
