/*
 * Holds every argument of one AppUtils.ContactCard call so the card can be drawn again later with
 * the same inputs. invoke takes a Composer and an Integer and forwards the stored values,
 * adjusting only the first flag word.
 */
package com.zoho.zcaller.ui.composable;

import components.AppUtils;

import kotlin.Unit;

/**
 * Restart lambda that re-invokes {@link AppUtils#ContactCard} with the captured arguments.
 */
public final class ContactRowLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final base.FeedbackFragment activity;
    public final int changed;
    public final String title;
    public final boolean enabled, selected;
    public final int changed1;
    public final calls.model.DeviceContact contact;
    public final kotlin.jvm.functions.Function1<Object, Object> onClick;

    public ContactRowLambda(base.FeedbackFragment activity, calls.model.DeviceContact contact, String title, boolean enabled, boolean selected, kotlin.jvm.functions.Function1<Object, Object> onClick, int changed, int changed1) {
        this.activity = activity;
        this.contact = contact;
        this.title = title;
        this.enabled = enabled;
        this.selected = selected;
        this.onClick = onClick;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p1 must be a Composer and p2 an Integer, or the casts throw ClassCastException; the
        // Integer's value itself is discarded.
        androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) p1;
        ((Integer) p2).intValue();
        // Only changed has its lowest bit set before e0 is applied, so 4 becomes 5 and 5 stays 5;
        // changed1 is passed on untouched.
        final int $force = androidx.compose.runtime.u_2.e0(changed | 1);
        AppUtils.ContactCard(
                activity,
                contact,
                title, enabled,
                selected,
                onClick,
                $composer,
                $force,
                changed1
        );
        return Unit.INSTANCE;
    }
}
