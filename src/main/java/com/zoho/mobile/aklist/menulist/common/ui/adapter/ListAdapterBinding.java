/*
 * Holds one MenuListAdapter reference, fixed at construction, for the view holders that take this
 * binding.
 */
package com.zoho.mobile.aklist.menulist.common.ui.adapter;

public final class ListAdapterBinding {
    public final MenuListAdapter adapter;

    public ListAdapterBinding(MenuListAdapter adapter) {
        this.adapter = adapter;
    }
}
