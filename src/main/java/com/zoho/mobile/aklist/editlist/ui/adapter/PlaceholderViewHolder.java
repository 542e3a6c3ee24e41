package com.zoho.mobile.aklist.editlist.ui.adapter;

import android.view.View;

import Z0.h0_2;

/**
 * Row holder that keeps nothing beyond the base view holder.
 */
public final class PlaceholderViewHolder extends h0_2 {
    public PlaceholderViewHolder(View view) {
        super(view);
    }
}
