/*
 * A no-argument callback that finishes the OrgSelectionActivity it was built with and returns
 * Unit.
 */
package com.zoho.zcaller.ui;

import android.app.Activity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OrgSelectionFinishAction implements Function0 {
    public final int kind;
    public final OrgSelectionActivity activity;

    public OrgSelectionFinishAction(OrgSelectionActivity OrgSelectionActivity, int i) {
        this.kind = i;
        this.activity = OrgSelectionActivity;
    }

    @Override
    public final Object invoke() {
        int value;
        Unit unit = Unit.INSTANCE;
        Activity activity = this.activity;
        // Both branches read DEFAULT_VALUE and then call finish, so kind 0 and any other kind give
        // the same outcome.
        switch (kind) {
            default:
                value = OrgSelectionActivity.DEFAULT_VALUE;
                activity.finish();
                break;
            case 0:
                value = OrgSelectionActivity.DEFAULT_VALUE;
                activity.finish();
                break;
        }
        return unit;
    }
}
