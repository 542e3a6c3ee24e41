/*
 * A two-argument callback that runs one of three composable entry points for a
 * BaseComposeActivity, chosen by the kind fixed at construction. The first argument is cast to
 * p_2, the second is ignored, and every branch returns Unit.
 */
package com.zoho.zcaller.ui;

import androidx.compose.runtime.p_2;
import androidx.compose.runtime.u_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeContentAction implements Function2 {
    public final int flags;
    public final int kind;
    public final BaseComposeActivity owner;

    public ComposeContentAction(BaseComposeActivity BaseComposeActivity, int i, int i2) {
        this.kind = i2;
        this.owner = BaseComposeActivity;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int caseKind = this.kind;
        p_2 cVar = (p_2) obj;
        // Kind 0 calls Content, kind 1 calls ScreenContent, and any other value goes to the static
        // d_2.f with the activity; flags always has its low bit forced on, so 6 becomes 7.
        switch (caseKind) {
            default:
                com.bumptech.glide.d_2.f(this.owner, cVar, u_2.e0(flags | 1));
                return Unit.INSTANCE;
            case 0:
                this.owner.Content(cVar, u_2.e0(flags | 1));
                return Unit.INSTANCE;
            case 1:
                this.owner.ScreenContent(cVar, u_2.e0(flags | 1));
                return Unit.INSTANCE;
        }
    }
}
