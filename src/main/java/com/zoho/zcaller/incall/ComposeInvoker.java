package com.zoho.zcaller.incall;

import app.callerid.CallType;
import app.ui.util.ComposeUtils;

import calls.model.CallDetails;
import calls.model.DeviceContact;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

import kotlin.Unit;

/**
 * $id picks the target of $avatar: 1 ContactAvatar, 2 ClickableIcon, 3 StatusIcon, 4 LoadingIcon.
 * In each case $avatar must have the type cast for that id, or a ClassCastException is thrown.
 */
public final class ComposeInvoker implements Function2<Object, Object, Object> {
    public final Object $avatar;
    public final int $$changed;
    public final int $id;

    public ComposeInvoker(int changed, int id, Object argument) {
        this.$id = id;
        this.$avatar = argument;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        int id = this.$id;
        Object argument = this.$avatar;
        Object flags = changedFlags;
        int changed = this.$$changed;
        Object currentComposer = composer;
        switch (id) {
            // Ids 0 and above 4 restart composables that are not in this tree, and nothing creates
            // them: their branches are in ComposeInvokerUnusedRoles.
            case 1:
                ((Number) flags).intValue();
                ComposeUtils.ContactAvatar((DeviceContact) argument, (androidx.compose.runtime.p_2) currentComposer, androidx.compose.runtime.u_2.e0(changed | 1));
                return Unit.INSTANCE;
            case 2:
                ((Number) flags).intValue();
                ComposeUtils.ClickableIcon((Function0) argument, (androidx.compose.runtime.p_2) currentComposer, androidx.compose.runtime.u_2.e0(changed | 1));
                return Unit.INSTANCE;
            case 3:
                ((Number) flags).intValue();
                ComposeUtils.StatusIcon((CallType) argument, (androidx.compose.runtime.p_2) currentComposer, androidx.compose.runtime.u_2.e0(changed | 1));
                return Unit.INSTANCE;
            case 4:
                ((Number) flags).intValue();
                ComposeUtils.LoadingIcon((androidx.compose.ui.r_2) argument, (androidx.compose.runtime.p_2) currentComposer, androidx.compose.runtime.u_2.e0(changed | 1));
                return Unit.INSTANCE;
            default:
                throw new IllegalArgumentException("ComposeInvoker id " + id);
        }
    }
}
