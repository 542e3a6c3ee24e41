package com.zoho.zcaller.incall;

import com.zoho.accounts.zohoaccounts.AccountInfo;

import app.callerid.CallType;
import app.ui.util.ComposeUtils;

import callui.ClassMappings;

import calls.model.CallDetails;
import calls.model.DeviceContact;

import functions.Function2;
import functions.ZeroArgAction;

import core.Unit;

/**
 * $id picks the target of $avatar: 0 CallDetailsItem, 1 ContactAvatar, 2 ClickableIcon, 3
 * StatusIcon, 4 LoadingIcon. Any other id goes to d_2.i with an AccountInfo.
 */
public final class ComposeInvoker implements Function2 {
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
            case 0:
                ((Number) flags).intValue();
                // $avatar must have the type cast for that id, or a ClassCastException is thrown.
                // Bit 0 of $$changed is set first, so 4 becomes 5.
                ClassMappings.CallDetailsItem((CallDetails) argument, (androidx.compose.runtime.p_2) currentComposer, androidx.compose.runtime.u_2.e0(changed | 1));
                return Unit.INSTANCE;
            case 1:
                ((Number) flags).intValue();
                ComposeUtils.ContactAvatar((DeviceContact) argument, (androidx.compose.runtime.p_2) currentComposer, androidx.compose.runtime.u_2.e0(changed | 1));
                return Unit.INSTANCE;
            case 2:
                ((Number) flags).intValue();
                ComposeUtils.ClickableIcon((ZeroArgAction) argument, (androidx.compose.runtime.p_2) currentComposer, androidx.compose.runtime.u_2.e0(changed | 1));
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
                ((Number) flags).intValue();
                com.bumptech.glide.d_2.i((AccountInfo) argument, (androidx.compose.runtime.p_2) currentComposer, androidx.compose.runtime.u_2.e0(changed | 1));
                return Unit.INSTANCE;
        }
    }
}
