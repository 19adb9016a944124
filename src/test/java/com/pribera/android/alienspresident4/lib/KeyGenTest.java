/*
 * Plain JUnit checks of KeyGen.generateEncryption against KEY: a code is four characters longer
 * than the id's digits, character 1 is an offset digit, and character x + 2 is KEY at x × 10 +
 * digit + offset. For id 47 with offset o, that is length 6, KEY[4 + o] and KEY[17 + o]. Ids of 0
 * or below give an empty code.
 */
package com.pribera.android.alienspresident4.lib;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class KeyGenTest {

	private static final String KEY = "CV7R2ZEMJWPBGK5H6YLN4SADXFO18T9Q3BUZWJERGPN7H2CMYOV6SX1TAKF8L345D9BZNEUR7HWJGCQY1VOML6XTP8S2K9N34FDUZ5AERWJ1H7QGB";

	@Test
	public void codeCarriesOffsetAndOneKeyCharPerDigit() {
		for (int id : new int[] {7, 47, 2019, 987654321}) {
			String code = KeyGen.generateEncryption(id);
			String digits = String.valueOf(id);
			assertEquals(digits.length() + 4, code.length());
			// The offset is read back from the code itself, so the test holds for any offset the
			// generator picks.
			int offset = code.charAt(1) - '0';
			for (int x = 0; x < digits.length(); x++)
				assertEquals(KEY.charAt(x * 10 + (digits.charAt(x) - '0') + offset), code.charAt(x + 2));
		}
	}

	@Test
	public void idsBelowOneGiveEmptyCode() {
		assertEquals("", KeyGen.generateEncryption(0));
		assertEquals("", KeyGen.generateEncryption(-5));
	}
}
