/*
 * Compose lambda that calls a_2.i again with the captured contacts, context, expanded flag, and
 * click and long-click handlers. The changed mask is recomputed from the stored one.
 */
package com.zoho.zcaller.ui.screen;

import java.util.List;

import app.base.ScreenContext;

public final class ListScreenLambda implements kotlin.jvm.functions.Function2 {
    public final int $$changed;
    /**
     * Typed as List but filled from an ActionButtonView, which therefore implements List; invoke
     * casts it back, so only ActionButtonView instances may be stored.
     */
    public final List $contacts;
    public final boolean $expanded;
    public final kotlin.jvm.functions.Function0 $onClick;
    public final kotlin.jvm.functions.Function1 $onLongClick;
    public final ScreenContext $context;

    public ListScreenLambda(app.collection.ActionButtonView contacts, ScreenContext context, boolean expanded, kotlin.jvm.functions.Function0 onClick, kotlin.jvm.functions.Function1 onLongClick, int changed) {
        this.$contacts = contacts;
        this.$context = context;
        this.$expanded = expanded;
        this.$onClick = onClick;
        this.$onLongClick = onLongClick;
        this.$$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) changedArg).getClass();
        int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        kotlin.jvm.functions.Function1 onLongClick = this.$onLongClick;
        android.support.v4.media.session.a_2.i((app.collection.ActionButtonView) this.$contacts, this.$context, this.$expanded, this.$onClick, onLongClick, composer, changedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
