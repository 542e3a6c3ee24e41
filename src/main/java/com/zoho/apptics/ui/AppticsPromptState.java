/*
 * Describes the state a prompt exposes: a count, a dismissed flag that can be set and read, a
 * TrackingMode source, and loading and ready checks.
 */
package com.zoho.apptics.ui;

import com.zoho.apptics.common.TrackingMode;

public interface AppticsPromptState {

    public abstract int getCount();

    public abstract void setDismissed(boolean dismissed);

    public abstract boolean isDismissed();

    public abstract void setSource(TrackingMode source);

    public abstract TrackingMode getSource();

    public abstract boolean isLoading();

    public abstract boolean isReady();
}
