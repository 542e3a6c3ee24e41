/*
 * Runs one deferred action chosen by kind, which each constructor fixes. The service constructor
 * sets kind 1, and run calls startForeground with the stored id, notification and type. The
 * adapter constructor sets kind 0, and run has the adapter's changeNotifier report a range change
 * once the RecyclerList is out of layout, posting itself to the main looper again until then. Both
 * forms share the payload, owner and two int fields, so what each field means depends on kind.
 */
package com.zoho.mobile.aklist.editlist.ui.adapter;

import android.app.Notification;
import android.os.Handler;
import android.os.Looper;

import androidx.work.impl.foreground.SystemForegroundService;

import recycler.RecyclerList;

public final class DeferredForegroundRunnable implements Runnable {
    public final int kind;
    public final Object payload;
    public final Object owner;
    public final int notificationId;
    public final int foregroundType;

    public DeferredForegroundRunnable(SystemForegroundService service, int notificationId, Notification notification, int foregroundType) {
        this.kind = 1;
        this.owner = service;
        this.notificationId = notificationId;
        this.payload = notification;
        this.foregroundType = foregroundType;
    }

    public DeferredForegroundRunnable(RecyclerList list, EditListAdapter adapter, int first, int second) {
        this.kind = 0;
        // For kind 0 the two int fields hold the range arguments, not a notification id and a
        // type.
        this.payload = list;
        this.owner = adapter;
        this.notificationId = first;
        this.foregroundType = second;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                // These casts work only because kind always matches the constructor that filled
                // payload and owner.
                Notification notification = (Notification)this.payload;
                int type = this.foregroundType;
                ((SystemForegroundService)this.owner).startForeground(this.notificationId, notification, type);
                break;
            }
            case 0: {
                RecyclerList list = (RecyclerList)this.payload;
                // Retry on the main thread until the list is no longer busy.
                if (!list.isLayoutInProgress()) {
                    EditListAdapter adapter = (EditListAdapter)this.owner;
                    int first = this.notificationId;
                    int second = this.foregroundType;
                    adapter.changeNotifier.notifyRangeChanged(first, second);
                    break;
                }
                new Handler(Looper.getMainLooper()).post(this);
            }
        }
    }
}
