package com.google.gson.internal;

import java.math.BigDecimal;

/**
 * Stand-in for an R8-renamed library class: Gson's NumberLimits under a shrunk name. j hands on to
 * the real parseBigDecimal; d is its length check, which the library keeps private.
 */
public final class d_2 {
    private static final int MAX_NUMBER_STRING_LENGTH = 10_000;

    private d_2() {
    }

    /** NumberLimits.parseBigDecimal */
    public static BigDecimal j(String text) {
        return NumberLimits.parseBigDecimal(text);
    }

    /** NumberLimits.checkNumberStringLength */
    public static void d(String text) {
        if (text.length() > MAX_NUMBER_STRING_LENGTH) {
            throw new NumberFormatException("Number string too large: " + text.substring(0, 30) + "...");
        }
    }
}
