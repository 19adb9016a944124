package com.pribera.android.alienspresident4.lib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StorePresidentsTest {

	@Test
	public void includedPresidentIsSelectedAndPricedOneBought() {
		Intent select = choose(1);
		assertEquals("pressel", select.getAction());
		assertEquals(110640538, select.getIntExtra(".preshash", 0));
		Intent buy = choose(2);
		assertEquals("presbuy", buy.getAction());
		assertEquals("sku_pres_obama".hashCode(), buy.getIntExtra(".iabsku", 0));
	}

	/** Taps the president's row and takes the one item that its menu offers. */
	private static Intent choose(int position) {
		String included = RuntimeEnvironment.getApplication().getString(R.string.TEXT_INCLUDED);
		ArrayList<HashMap<String, String>> presidents = new ArrayList<HashMap<String, String>>();
		presidents.add(president("Joe Biden", included, "93732454", ""));
		presidents.add(president("Donald Trump", included, "110640538", ""));
		presidents.add(president("Barack Obama", "$0.99", "105527042", "sku_pres_obama"));
		StorePresidents activity = Robolectric.buildActivity(StorePresidents.class,
				new Intent().putExtra(".arpreslist", presidents)).setup().get();

		ListView list = activity.findViewById(R.id.listPres);
		list.performItemClick(list.getChildAt(position), position, position);
		shadowOf(Looper.getMainLooper()).idle();
		ShadowAlertDialog menu = shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog());
		menu.clickOnItem(0);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(StorePresidents.RETURN_CODE_SUCCESS, shadowOf(activity).getResultCode());
		return shadowOf(activity).getResultIntent();
	}

	private static HashMap<String, String> president(String name, String price, String hash, String sku) {
		HashMap<String, String> item = new HashMap<String, String>();
		item.put(".presname", name);
		item.put(".price", price);
		item.put(".image", Integer.toString(R.drawable.menu_biden));
		item.put(".preshash", hash);
		item.put(".iabsku", sku);
		return item;
	}
}
