/*
 * Holds one grid menu section, an AkaRecyclerLayout, together with the adapter binding. The
 * constructor attaches an AccessibilityHeaderDelegate with index 0 to the section's header view
 * and one with index 1 to the header's list/grid icon view. Both go through Q_2.h, and each
 * delegate is given this holder. The static create method builds the layout from a context and a
 * RecyclerViewConfig before it builds the holder.
 */
package com.zoho.mobile.aklist.menulist.common.ui.adapter.holder;

import android.content.Context;

import androidx.core.view.Q_2;

import app.viewconfig.RecyclerViewConfig;

import com.zoho.mobile.aklist.menulist.common.ui.adapter.ListAdapterBinding;
import com.zoho.mobile.aklist.menulist.grid.ui.views.AkaRecyclerLayout;

import Z0.h0_2;

public final class GridMenuViewHolder
extends h0_2 {
    public static final int $stable;
    public final AkaRecyclerLayout layout;
    public final ListAdapterBinding delegate;

    public GridMenuViewHolder(AkaRecyclerLayout akaRecyclerLayout, ListAdapterBinding listAdapterBinding) {
        super(akaRecyclerLayout);
        this.layout = akaRecyclerLayout;
        this.delegate = listAdapterBinding;
        Q_2.h(this.layout.getHeaderView(), new AccessibilityHeaderDelegate(this, 0));
        // The header view has to exist when the holder is built, because the constructor reads
        // getHeaderView twice.
        Q_2.h(this.layout.getHeaderView().getListGridIconView(), new AccessibilityHeaderDelegate(this, 1));
    }

    /** The section view, as the adapter reads it. */
    public AkaRecyclerLayout getView() {
        return this.layout;
    }

    /** A holder whose section view is built with the list's settings. */
    public static GridMenuViewHolder create(RecyclerViewConfig settings, Context context, ListAdapterBinding binding) {
        return new GridMenuViewHolder(new AkaRecyclerLayout(context, settings), binding);
    }

    static {
        $stable = 0;
    }
}
