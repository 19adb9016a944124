/*
 * Turns plain number strings into display money text.
 */
package com.pribera.android.games.lib.misc;

import java.util.Locale;

public class TextFormat {

    /**
     * Formats a whole number of dollars with a dollar sign and thousands separators: "1234567"
     * gives "$1,234,567".
     */
    public static String FormatDollarSign(String amount) {
        // Locale.US fixes the comma separator; text that isn't a whole number, such as "12.5",
        // throws NumberFormatException.
        return String.format(Locale.US, "$%,d", Long.parseLong(amount.trim()));
    }
}
