package com.zoho.mobile.aklist.menulist.common.ui.adapter;

/**
 * Carries the menu adapter; GridMenuViewHolder receives it as its binding.
 */
public final class ListAdapterBinding {
    public final MenuListAdapter callbacks;

    public ListAdapterBinding(MenuListAdapter adapter) {
        this.callbacks = adapter;
    }
}
