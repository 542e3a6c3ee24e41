package com.zoho.mobile.aklist.editlist.ui.adapter;

import com.zoho.mobile.aklist.editlist.ui.views.ListItemView;

import recycler.ItemHolder;

public final class EditListViewHolder extends ItemHolder {
    /**
     * Typed copy of the item view, so binding code needs no cast.
     */
    public final ListItemView view;

    public EditListViewHolder(ListItemView view) {
        super(view);
        this.view = view;
    }
}
