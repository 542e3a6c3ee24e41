/*
 * Holds one list menu section, a ListSectionView, together with an ItemDelegate. The constructor
 * attaches a ListAccessibilityDelegate with index 0 to the section's header view and one with
 * index 1 to the header's list/grid icon view. Both go through Q_2.h, and each delegate holds this
 * holder.
 */
package com.zoho.mobile.aklist.menulist.common.ui.adapter.holder;

import androidx.core.view.Q_2;

import com.zoho.mobile.aklist.menulist.common.ui.adapter.ItemDelegate;
import com.zoho.mobile.aklist.menulist.list.ui.views.ListSectionView;

import Z0.h0_2;

public final class ListMenuViewHolder
extends h0_2 {
    public static final int $stable;
    public final ListSectionView layout;
    public final ItemDelegate delegate;

    public ListMenuViewHolder(ListSectionView listSectionView, ItemDelegate itemDelegate) {
        super(listSectionView);
        this.layout = listSectionView;
        this.delegate = itemDelegate;
        Q_2.h(this.layout.getHeaderView(), new ListAccessibilityDelegate(this, 0));
        Q_2.h(this.layout.getHeaderView().getListGridIconView(), new ListAccessibilityDelegate(this, 1));
    }

    /** The section view, as the adapter reads it. */
    public ListSectionView getView() {
        return this.layout;
    }

    static {
        $stable = 0;
    }
}
