/*
 * Compose lambda where $variant 0 calls ViewExtensionsKt.SearchHeader and any other value calls
 * a_2.j. Both branches use the same captured ScreenContext and a changed mask recomputed from the
 * stored one.
 */
package com.zoho.zcaller.ui.screen;

import app.base.ScreenContext;

public final class DualActionLambda implements kotlin.jvm.functions.Function2 {
    public final int $$changed;
    public final ScreenContext $context;
    /**
     * Chosen once at construction; only 0 is special, so 1 and 5 both route to a_2.j.
     */
    public final int $variant;

    public DualActionLambda(ScreenContext context, int changed, int variant) {
        this.$variant = variant;
        this.$context = context;
        this.$$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.$variant) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                ((Integer) changedArg).intValue();
                // The incoming changed value is unboxed and dropped; the mask comes from $$changed
                // with bit 0 set, e.g. 2 gives 3.
                int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                app.util2.ViewExtensionsKt.SearchHeader(this.$context, composer, changedFlags);
                break;
            }
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                ((Integer) changedArg).intValue();
                int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                android.support.v4.media.session.a_2.j(this.$context, composer, changedFlags);
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
