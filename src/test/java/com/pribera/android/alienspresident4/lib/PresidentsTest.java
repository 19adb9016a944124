/*
 * Walks through choosing presidents from the presidents bar and the store screen with the stub
 * billing, first refusing payment and then granting it. intCurrentPresident is the one played,
 * intMenuPresident the one shown in the bar, and the president sprite's skin hash shows which one
 * is on screen. The test checks that an unpaid buy changes nothing, that a granted buy marks the
 * item purchased and makes it current, and that a later game starts with the current president.
 */
package com.pribera.android.alienspresident4.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PresidentsTest {

	@Test
	public void browseSelectAndBuyOnlyWhenPaid() {
		GamePlayer player = new GamePlayer();
		AliensPresident game = player.game;
		player.waitMs(500);

		// The bar: an included president becomes current, a priced one is only previewed, and its
		// Buy goes to billing, which answers unpaid.
		player.tapCentre(game.amPresidents, 2);
		assertEquals(AliensPresident.HASH_SKIN_TRUMP, game.intCurrentPresident);
		player.tapCentre(game.amPresidents, 2);
		// Texts are matched as drawn text plus its screen position, so this also pins where the
		// price is drawn.
		assertTrue(player.texts().contains("US $0.99 @640,534"));
		assertEquals(game.intMenuPresident, game.objPresident.getCurrentSpriteSkinNameHash(0));
		player.tapCentre(game.amPresidents, 1);
		assertEquals("$0.99", game.arPresidents.get(2).get(".price"));
		assertEquals(AliensPresident.HASH_SKIN_TRUMP, game.intCurrentPresident);

		// The store screen: Buy is unpaid as well; Select makes the president current.
		player.tapCentre(game.amStart, 2);
		// Row 2 is offered for purchase and row 0 is selected, each through entry 0 of the row's
		// menu; the frame lets the game act on the result.
		player.play("item 2");
		player.play("choose 0");
		player.tapCentre(game.amStart, 2);
		player.play("item 0");
		player.play("choose 0");
		player.frame();
		assertTrue(player.activity._billing.queryPurchases().isEmpty());
		assertEquals(AliensPresident.HASH_SKIN_BIDEN, game.objPresident.getCurrentSpriteSkinNameHash(0));

		// Bought: the bar's Buy now grants the previewed president, which becomes current.
		player.activity._billing.setGrantPurchases(true);
		player.tapCentre(game.amPresidents, 1);
		player.frame();
		assertEquals(player.activity.getString(R.string.TEXT_PURCHASED), game.arPresidents.get(2).get(".price"));
		assertEquals(game.intMenuPresident, game.intCurrentPresident);
		assertEquals(game.intCurrentPresident, game.objPresident.getCurrentSpriteSkinNameHash(0));

		// A game starts with the current president, never one only previewed.
		int bought = game.intCurrentPresident;
		player.activity._billing.setGrantPurchases(false);
		player.tapCentre(game.amPresidents, 2);
		player.quickGame();
		assertEquals(bought, game.objPresident.getCurrentSpriteSkinNameHash(0));
	}
}
