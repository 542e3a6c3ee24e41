/*
 * Builds a static int array whose length comes from g_2.g(3) and fills its first three slots with
 * 1, 2 and 3.
 */
package com.zoho.mobile.aklist.menulist.list.ui.views;

public abstract class ListSpanSizes {
    public static final int[] sizes;

    static {
        int[] mapping = new int[androidx.compose.animation.core.g_2.g(3).length];
        mapping[0] = 1;
        mapping[1] = 2;
        mapping[2] = 3;
        sizes = mapping;
    }
}
