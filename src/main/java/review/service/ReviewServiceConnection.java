/*
 * Holds the state for a connection to a named review service: a logger, a list of pending
 * callbacks, and a set of death listeners guarded by one lock. When the binder dies,
 * notifyBinderDied fails each registered listener with a RemoteException and empties the set.
 */
package review.service;

import app.photo.TagLogger;
import binder.ReviewCallback;
import tasks.DeathListener;

import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicInteger;

public final class ReviewServiceConnection {
    public final WeakReference connectionRef;
    public final TagLogger logger;
    public final String serviceName;
    public final ArrayList pendingCallbacks = new ArrayList<>();
    public final HashSet deathListeners = new HashSet<>();
    public final Object lock = new Object();

    static {
        new HashMap<>();
    }

    public ReviewServiceConnection(Context context, TagLogger logger, Intent serviceIntent) {
        new ReviewCallback(this, 1);
        new AtomicInteger(0);
        this.logger = logger;
        this.serviceName = "com.google.android.finsky.inappreviewservice.InAppReviewService";
        this.connectionRef = new WeakReference<>(null);
    }

    public final void notifyBinderDied() {
        // The set is cleared inside the same lock, so each listener gets this error once; the
        // message is the service name followed by " : Binder has died.".
        synchronized (this.lock) {
            for (DeathListener listener : (HashSet<DeathListener>) this.deathListeners) {
                listener.onError(new RemoteException(String.valueOf(this.serviceName).concat(" : Binder has died.")));
            }
            this.deathListeners.clear();
        }
    }
}
