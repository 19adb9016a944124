/*
 * Checks that FormatDollarSign puts a dollar sign in front and a comma every three digits from the
 * right, with no comma below 1000.
 */
package com.pribera.android.games.lib.misc;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TextFormatTest {

    @Test
    public void dollarSignAndThousandsSeparators() {
        assertEquals("$0", TextFormat.FormatDollarSign("0"));
        assertEquals("$999", TextFormat.FormatDollarSign("999"));
        assertEquals("$1,000", TextFormat.FormatDollarSign("1000"));
        assertEquals("$12,345,678", TextFormat.FormatDollarSign("12345678"));
    }
}
