package com.zoho.apptics.feedback;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.zoho.apptics.core.feedback.FeedbackSyncListener;

/**
 * Lets feedback code reach its activity, context, preferences and sync service through one object.
 */
public interface FeedbackHost {
    Activity getActivity();

    Context getContext();

    SharedPreferences getPreferences();

    FeedbackSyncListener getFeedbackService();

    IZADeviceMetaInfo getFeedbackState();
}
