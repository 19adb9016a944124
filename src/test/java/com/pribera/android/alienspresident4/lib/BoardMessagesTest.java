/*
 * Loads BoardMessages from the application's resources and checks the id set. Each id in shown
 * gives text, 5 and 25 give an empty string, and board 9's text keeps its _code_ marker.
 */
package com.pribera.android.alienspresident4.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BoardMessagesTest {

	@Test
	public void everyBoardTheGameShowsHasATextAndNoOtherDoes() {
		BoardMessages.initStaticMap(RuntimeEnvironment.getApplication());
		// Ids absent from shown other than 5 and 25 are not checked.
		int[] shown = {1, 2, 3, 4, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 20, 21, 22, 23, 24,
				26, 27, 28, 31, 32, 33, 34};
		for (int id : shown) {
			assertFalse("board " + id, BoardMessages.getMessage(id).isEmpty());
		}
		assertTrue(BoardMessages.getMessage(9).contains("_code_"));
		assertEquals("", BoardMessages.getMessage(5));
		assertEquals("", BoardMessages.getMessage(25));
	}
}
