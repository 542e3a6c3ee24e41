package com.zoho.zcaller.incall;

import android.telecom.Call;

import androidx.navigation.E_2;

import app.ui.util.ComposeUtils;

import com.zoho.zcaller.ui.ScreenItemRenderer;
import com.zoho.zcaller.ui.screen.ScreenBase;

import grid.GridLayout;

import calls.model.CallDetails;
import calls.model.CallUiState;

import functions.Function2;
import functions.ValueChangeCallback;

import core.Unit;

import java.util.List;

/**
 * $id routes to one composable. $call and $context become its first two arguments, cast to the
 * types that id expects, and ids above 4 use the default branch.
 */
public final class CallComposableRouter implements Function2 {
    public final Object $call;
    public final Object $context;
    public final int $$changed;
    public final int $id;

    public CallComposableRouter(Object first, Object second, int changed, int id) {
        this.$id = id;
        this.$call = first;
        this.$context = second;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        int id = this.$id;
        Object first = this.$call;
        Object flags = changedFlags;
        Object second = this.$context;
        int changed = this.$$changed;
        Object currentComposer = composer;
        switch (id) {
            case 0:
                ((Number) flags).intValue();
                // Every branch sets bit 0 of $$changed before passing it, so 2 becomes 3.
                int updatedFlags = androidx.compose.runtime.u_2.e0(changed | 1);
                android.support.v4.media.session.a_2.d((Call) first, (List) second, (androidx.compose.runtime.p_2) currentComposer, updatedFlags);
                return Unit.INSTANCE;
            case 1:
                ((Number) flags).intValue();
                int updatedFlags2 = androidx.compose.runtime.u_2.e0(changed | 1);
                com.bumptech.glide.c_2.G((CallDetails) first, (androidx.compose.ui.r_2) second, (androidx.compose.runtime.p_2) currentComposer, updatedFlags2);
                return Unit.INSTANCE;
            case 2:
                ((Number) flags).intValue();
                int updatedFlags3 = androidx.compose.runtime.u_2.e0(changed | 1);
                ((ScreenItemRenderer) first).render((ScreenBase) second, (androidx.compose.runtime.p_2) currentComposer, updatedFlags3);
                return Unit.INSTANCE;
            case 3:
                ((Number) flags).intValue();
                int updatedFlags4 = androidx.compose.runtime.u_2.e0(changed | 1);
                GridLayout.Content((E_2) first, (List) second, (androidx.compose.runtime.p_2) currentComposer, updatedFlags4);
                return Unit.INSTANCE;
            case 4:
                ((Number) flags).intValue();
                int updatedFlags5 = androidx.compose.runtime.u_2.e0(changed | 1);
                ComposeUtils.CallHistoryItem((CallUiState) first, (ValueChangeCallback) second, (androidx.compose.runtime.p_2) currentComposer, updatedFlags5);
                return Unit.INSTANCE;
            default:
                ((Number) flags).intValue();
                int updatedFlags6 = androidx.compose.runtime.u_2.e0(changed | 1);
                // The default branch casts $call to ScreenBase and $context to
                // ValueChangeCallback. Other types throw a ClassCastException.
                android.support.v4.media.session.a_2.l((ScreenBase) first, (ValueChangeCallback) second, (androidx.compose.runtime.p_2) currentComposer, updatedFlags6);
                return Unit.INSTANCE;
        }
    }
}
