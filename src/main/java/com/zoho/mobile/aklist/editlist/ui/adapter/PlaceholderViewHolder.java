package com.zoho.mobile.aklist.editlist.ui.adapter;

import android.view.View;

import recycler.ItemHolder;

/**
 * Row holder that keeps nothing beyond the base ItemHolder.
 */
public final class PlaceholderViewHolder extends ItemHolder {
    public PlaceholderViewHolder(View view) {
        super(view);
    }
}
