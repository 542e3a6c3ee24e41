/*
 * One static ArrayList shared process-wide; access is not synchronized.
 */
package com.zoho.mobile.callerdetails.util;

import java.util.ArrayList;

public abstract class PendingItems {

    public static final ArrayList items = new ArrayList<>();
}
