/*
 * Defers one of two adapter actions until the RecyclerList finishes layout. Kind 0 refreshes the
 * adapter's items, and every other kind scrolls its recycler view to the first item. While layout
 * is in progress, run posts itself to the main looper and checks again.
 */
package com.zoho.mobile.aklist.editlist.ui.adapter;

import android.os.Handler;
import android.os.Looper;

import recycler.RecyclerList;

public final class DeferredCallRunnable implements Runnable {
    /**
     * 0 selects refreshItems; any other value selects the scroll to position 0.
     */
    public final int kind;
    public final RecyclerList notifier;
    public final EditListAdapter holder;

    public DeferredCallRunnable(RecyclerList list, EditListAdapter adapter, int kind) {
        this.kind = kind;
        this.notifier = list;
        this.holder = adapter;
    }

    @Override
    public final void run() {
        // Both kinds retry on the main thread until the list is no longer busy.
        switch (this.kind) {
            default: {
                RecyclerList list = this.notifier;
                if (!list.isLayoutInProgress()) {
                    EditListAdapter adapter = this.holder;
                    adapter.recyclerView.scrollToItem(0);
                    break;
                }
                // The same instance is posted again, so there is no retry limit: it keeps coming
                // back until isLayoutInProgress returns false.
                new Handler(Looper.getMainLooper()).post(this);
                break;
            }
            case 0: {
                RecyclerList list = this.notifier;
                if (!list.isLayoutInProgress()) {
                    EditListAdapter adapter = this.holder;
                    adapter.refreshItems();
                    break;
                }
                new Handler(Looper.getMainLooper()).post(this);
            }
        }
    }
}
