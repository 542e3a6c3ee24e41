/*
 * Final class with no fields or methods beyond the default constructor.
 */
package com.zoho.apptics.rateus;

public final class RateUsHelper {
}
