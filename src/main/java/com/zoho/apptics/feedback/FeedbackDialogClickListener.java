/*
 * Handles a dialog button press in a way fixed by $action. Action 0 sets the dontShowShakePopUp
 * preference on FeedbackHelper.host to false and then calls AppticsUtils.INSTANCE.refresh().
 * Action 1 and every other value return without writing anything.
 */
package com.zoho.apptics.feedback;

import android.content.DialogInterface;

import com.zoho.apptics.core.SdkState;
import com.zoho.apptics.core.AppticsUtils;
import com.zoho.apptics.feedback.ui.IZAFeedbackActivity;

import java.util.LinkedHashSet;

public final class FeedbackDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Selects the onClick branch. Because it is final, one listener always takes the same branch,
     * whatever button index it receives.
     */
    public final int $action;

    public FeedbackDialogClickListener(int i) {
        this.$action = i;
    }

    private void onNoAction(DialogInterface dialogInterface, int i) {}

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.$action) {
            case 0:
                FeedbackHelper helper = FeedbackHelper.INSTANCE;
                // Shows the shake pop-up again
                FeedbackHelper.host.getPreferences().edit().putBoolean("dontShowShakePopUp", false).apply();
                FeedbackHelper.host.getPreferences().getBoolean("dontShowShakePopUp", true);
                LinkedHashSet modules = SdkState.modules;
                AppticsUtils.INSTANCE.refresh();
                return;
            case 1:
                int requestCode = IZAFeedbackActivity.ZERO_VALUE;
                return;
            default:
                return;
        }
    }
}
