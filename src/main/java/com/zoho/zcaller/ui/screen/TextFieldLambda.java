/*
 * Compose lambda that calls c_2.J again with the captured context, label and modifier, a changed
 * mask rebuilt from $$changed, and $padding passed through as the final argument.
 */
package com.zoho.zcaller.ui.screen;

import app.base.ScreenContext;

public final class TextFieldLambda implements kotlin.jvm.functions.Function2 {
    public final int $$changed;
    public final ScreenContext $context;
    public final String $label;
    public final androidx.compose.ui.Modifier $modifier;
    public final int $padding;

    /**
     * The constructor takes changed before padding, and invoke keeps that order: changedFlags,
     * then padding.
     */
    public TextFieldLambda(ScreenContext context, String label, androidx.compose.ui.Modifier modifier, int changed, int padding) {
        this.$context = context;
        this.$label = label;
        this.$modifier = modifier;
        this.$$changed = changed;
        this.$padding = padding;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Bit 0 is forced on, e.g. 4 becomes 5, while $padding is left as stored.
        int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        androidx.compose.ui.Modifier modifier = this.$modifier;
        int padding = this.$padding;
        com.bumptech.glide.c_2.J(this.$context, this.$label, modifier, composer, changedFlags, padding);
        return kotlin.Unit.INSTANCE;
    }
}
