/*
 * Lets one class replay five different composable calls by storing three untyped slots plus a
 * mode, casting the slots to the types each call needs only when invoke runs. Mode 0 draws a
 * clickable label, 1 binds a map, 2 draws a value row and 3 draws a text input; any other mode
 * shows the details screen. The first constructor fixes mode at 2. The other two take the mode
 * from the caller and differ only in which parameter position feeds the third slot.
 */
package com.zoho.zcaller.ui.composable;

import androidx.compose.ui.text.input.F_2;

import inputs.InputFields;

import java.util.Map;

import screens.DetailsScreen;

import kotlin.Unit;

import texts.TextStyles;

import views.ViewExtensionsKt;

/**
 * Restart lambda whose three captured slots hold different values depending on {@code mode}.
 */
public final class MixedSlotLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * Slots per mode, as first/second/third: 0 Modifier/String/Function0, 1
     * FeedbackFragment/Map/Function1, 2 FeedbackFragment/String/any value, 3
     * Modifier/F_2/Function1, otherwise
     * DetailsActions/BaseComposeActivity/Function0. A mismatch throws ClassCastException only
     * when invoke runs.
     */
    public final int mode;
    public final Object first;
    public final Object second;
    public final Object third;
    public final int changed;

    /**
     * Fixed to mode 2, so first must be the fragment and second the String that valueRow expects;
     * value may be any object, including null, since case 2 never casts it.
     */
    public MixedSlotLambda(base.FeedbackFragment activity, String text, Object value, int changed) {
        this.mode = 2;
        this.first = activity;
        this.second = text;
        this.third = value;
        this.changed = changed;
    }

    /**
     * activity goes into first and context into second, and the caller's index becomes the mode,
     * so the index must match the types passed or invoke throws.
     */
    public MixedSlotLambda(Object context, Object activity, stdlib.SlotValue result, int changed, int index) {
        this.mode = index;
        this.second = context;
        this.first = activity;
        this.third = result;
        this.changed = changed;
    }

    /**
     * Fills the same slots as the constructor above but takes the SlotValue as its second
     * parameter; it still lands in third.
     */
    public MixedSlotLambda(Object context, stdlib.SlotValue result, Object activity, int changed, int index) {
        this.mode = index;
        this.second = context;
        this.third = result;
        this.first = activity;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        final int mode = this.mode;
        androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) p1;
        ((Integer) p2).intValue();
        // Every case sets the lowest bit of changed before e0, for example 8 becomes 9, so flag
        // handling does not depend on the mode.
        switch (mode) {
            case 0: {
                final int $force = androidx.compose.runtime.u_2.e0(changed | 1);
                androidx.compose.ui.Modifier m = (androidx.compose.ui.Modifier) first;
                kotlin.jvm.functions.Function0 a = (kotlin.jvm.functions.Function0) third;

                TextStyles.clickableLabel(
                        (String) second,
                        m,
                        a,
                        $composer,
                        $force
                );
                return Unit.INSTANCE;
            }

            case 1: {
                final int $force = androidx.compose.runtime.u_2.e0(changed | 1);
                base.FeedbackFragment f = (base.FeedbackFragment) first;
                kotlin.jvm.functions.Function1<Object, Object> v = (kotlin.jvm.functions.Function1<Object, Object>) third;

                ViewExtensionsKt.bindMap(
                        (Map) second,
                        f,
                        v,
                        $composer,
                        $force
                );
                return Unit.INSTANCE;
            }

            case 2: {
                final int $force = androidx.compose.runtime.u_2.e0(changed | 1);
                String text = (String) second;
                Object value = third;

                InputFields.valueRow(
                        (base.FeedbackFragment) first,
                        text,
                        value,
                        $composer,
                        $force
                );
                return Unit.INSTANCE;
            }

            case 3: {
                final int $force = androidx.compose.runtime.u_2.e0(changed | 1);
                kotlin.jvm.functions.Function1<Object, Object> v = (kotlin.jvm.functions.Function1<Object, Object>) third;
                androidx.compose.ui.Modifier m = (androidx.compose.ui.Modifier) first;

                InputFields.textInput(
                        (F_2) second,
                        v,
                        m,
                        $composer,
                        $force
                );
                return Unit.INSTANCE;
            }

        }
        final int force = androidx.compose.runtime.u_2.e0(changed | 1);
        // first is cast to DetailsActions and then to DetailsHandler, so it must be an instance of
        // both types for this call to proceed.
        details.DetailsHandler h = (details.DetailsHandler) (details.DetailsActions) first;

        DetailsScreen.show(
                (com.zoho.zcaller.ui.BaseComposeActivity) second,
                (kotlin.jvm.functions.Function0) third,
                h,
                $composer,
                force
        );
        return Unit.INSTANCE;

    }
}
