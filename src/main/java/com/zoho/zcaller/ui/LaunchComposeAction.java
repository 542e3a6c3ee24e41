/*
 * A two-argument callback that renders one of two LaunchActivity composables chosen by kind: 0
 * shows the splash message and any other value shows the loading indicator. Only the first
 * argument is used, cast to p_2.
 */
package com.zoho.zcaller.ui;

import androidx.compose.runtime.p_2;
import androidx.compose.runtime.u_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LaunchComposeAction implements Function2 {
    public final LaunchActivity activity;
    public final int flags;
    public final int kind;

    public LaunchComposeAction(LaunchActivity launchActivity, int i, int i2) {
        this.kind = i2;
        this.activity = launchActivity;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int caseKind = kind;
        p_2 cVar = (p_2) obj;
        switch (caseKind) {
            default:
                int launchActivity1 = LaunchActivity.NO_FLAGS;
                // flags always has its low bit forced on before u_2.e0, so 4 becomes 5 and 5 stays
                // 5.
                activity.showLoadingIndicator(cVar, u_2.e0(flags | 1));
                return Unit.INSTANCE;
            case 0:
                int launchActivity = LaunchActivity.NO_FLAGS;
                activity.showSplashMessage(cVar, u_2.e0(flags | 1));
                return Unit.INSTANCE;
        }
    }
}
