/*
 * Composable content for one contact entry that calls c_2.H with the captured context, contact,
 * query string and selection callback. When Compose reports that it may skip, it jumps to the
 * group end instead. Both $variant branches do the same thing.
 */
package com.zoho.zcaller.ui.screen;

import app.base.ScreenContext;
import calls.model.DeviceContact;

public final class SwitchableContentLambda implements kotlin.jvm.functions.Function2 {
    public final int $variant;
    public final ScreenContext $context;
    /**
     * The DeviceContact passed to c_2.H as its second argument.
     */
    public final DeviceContact $params;
    public final String $query;
    public final kotlin.jvm.functions.Function1 $this_InvokeEnabledOnSelected;

    public SwitchableContentLambda(ScreenContext context, DeviceContact params, String query, kotlin.jvm.functions.Function1 onSelected, int variant) {
        this.$variant = variant;
        this.$context = context;
        this.$params = params;
        this.$query = query;
        this.$this_InvokeEnabledOnSelected = onSelected;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.$variant) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                // Draws unless the low two bits of the changed value are 2 while the composer is
                // skipping; e.g. 0 or 1 always draws, and 2 with skipping on does not. The
                // composer has to be a ComposerImpl for the cast.
                if ((((Number) changedArg).intValue() & 3) != 2 || !((androidx.compose.runtime.ComposerImpl) composer).getSkipping()) {
                    kotlin.jvm.functions.Function1 onSelected = this.$this_InvokeEnabledOnSelected;
                    // A literal 0 is passed as the changed mask, unlike ContactRowLambda, which
                    // passes its stored mask with bit 0 set.
                    com.bumptech.glide.c_2.H(this.$context, this.$params, this.$query, onSelected, composer, 0);
                } else {
                    ((androidx.compose.runtime.ComposerImpl) composer).skipToGroupEnd();
                }
                break;
            }
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) != 2 || !((androidx.compose.runtime.ComposerImpl) composer).getSkipping()) {
                    kotlin.jvm.functions.Function1 onSelected = this.$this_InvokeEnabledOnSelected;
                    // Same call as variant 0, with the same literal mask.
                    com.bumptech.glide.c_2.H(this.$context, this.$params, this.$query, onSelected, composer, 0);
                } else {
                    ((androidx.compose.runtime.ComposerImpl) composer).skipToGroupEnd();
                }
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
