/*
 * Row holder that passes a ListItemView to the h0_2 base and keeps it, with its own type, in the
 * view field.
 */
package com.zoho.mobile.aklist.editlist.ui.adapter;

import com.zoho.mobile.aklist.editlist.ui.views.ListItemView;

import Z0.h0_2;

public final class EditListViewHolder extends h0_2 {
    public final ListItemView view;

    public EditListViewHolder(ListItemView view) {
        super(view);
        this.view = view;
    }
}
