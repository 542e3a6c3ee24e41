/*
 * Callback with a single method, onHeaderClick, which takes no arguments and returns nothing.
 */
package com.zoho.mobile.aklist.menulist.grid.ui.views;

public interface GridHeaderListener {
    public void onHeaderClick();
}
