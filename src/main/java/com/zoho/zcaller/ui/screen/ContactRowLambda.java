/*
 * Compose lambda that calls c_2.H again for one contact row, using the captured context, contact,
 * label and click handler.
 */
package com.zoho.zcaller.ui.screen;

import app.base.ScreenContext;
import calls.model.DeviceContact;

public final class ContactRowLambda implements kotlin.jvm.functions.Function2 {
    /**
     * Changed mask from the original call; bit 0 is forced on before reuse, e.g. 0 becomes 1.
     */
    public final int $$changed;
    public final DeviceContact $contact;
    public final String $label;
    public final ScreenContext $context;
    public final kotlin.jvm.functions.Function1 $onClick;

    public ContactRowLambda(ScreenContext context, DeviceContact contact, String label, kotlin.jvm.functions.Function1 onClick, int changed) {
        this.$context = context;
        this.$contact = contact;
        this.$label = label;
        this.$onClick = onClick;
        this.$$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The incoming argument is unboxed, which throws on null, but its value is dropped; the
        // stored mask replaces it.
        int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        com.bumptech.glide.c_2.H(this.$context, this.$contact, this.$label, this.$onClick, composer, changedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
