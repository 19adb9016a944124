/*
 * Turns a positive integer into a short code string: each decimal digit, shifted by its position
 * and a random offset, picks a character of a fixed key, and random filler characters from the
 * same key surround them. Each call to generateEncryption resets the shared static Random, so the
 * constructor need not run first.
 */
package com.pribera.android.alienspresident4.lib;

import java.util.Random;

public class KeyGen {

	private static final String ENCRYPTION_KEY = "CV7R2ZEMJWPBGK5H6YLN4SADXFO18T9Q3BUZWJERGPN7H2CMYOV6SX1TAKF8L345D9BZNEUR7HWJGCQY1VOML6XTP8S2K9N34FDUZ5AERWJ1H7QGB";	
	
	public static Random random;
	
	public KeyGen()
	{
		initRandom();
	}
	
	public static void initRandom()
	{
		random = new Random();
	}
	
	static private int getRandomNumber(int minimum, int maximum)
	{
		// Adds minimum to the remainder of abs(nextInt) by maximum; for (1, 8) this gives 1
		// through 8.
		return minimum + (Math.abs(random.nextInt()) % maximum);
	}
	
	// random lead char, offset digit, one key char per digit, then two random trailing chars
	static private String EncryptNumber(int intNumber)
	{
		String ret = "";
		initRandom();
		
		// Zero and negative ids give an empty string.
		if(intNumber < 1)
		{
			return ret;
		}
		
		String number = String.valueOf(intNumber);
		
    	
    	int rnd = getRandomNumber(0, 112);
    	String firstChar = ENCRYPTION_KEY.substring(rnd, rnd+1);
    	
    	int charOffset = getRandomNumber(1, 8);
		
		ret += firstChar + String.valueOf(charOffset);
		
		for(int x=0; x<number.length(); x++)
		{
			int toGet = x+1;
			int numberIndex = Integer.parseInt(number.substring(x, toGet));
			
			// Example: for 42 with offset 3, digit 4 at x=0 picks index 7 and digit 2 at x=1 picks
			// 10+2+3=15.
			numberIndex = (x * 10) + numberIndex;
			numberIndex += charOffset;
			
			char nextChar =  ENCRYPTION_KEY.charAt(numberIndex);
			
			ret += nextChar;
		}
		
		
    	rnd = getRandomNumber(0, 112);
    	ret += ENCRYPTION_KEY.substring(rnd, rnd+1);
    	
    	rnd = getRandomNumber(0, 112);
    	ret += ENCRYPTION_KEY.substring(rnd, rnd+1);
		
		return ret;
	}
	
	static public String generateEncryption(int id)
	{
		return EncryptNumber(id);
	}

}
