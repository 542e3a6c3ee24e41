package com.zoho.zcaller.incall;

import android.telecom.Call;

import androidx.navigation.E_2;

import grid.GridLayout;

import calls.model.CallDetails;

import kotlin.Unit;

import java.util.List;

/**
 * CallComposableRouter's restart lambdas whose composables are not in this tree: id 0 restarts
 * a_2.d (a call and a list), id 1 c_2.G (a call's details in a modifier) and id 3
 * GridLayout.Content. Nothing creates these ids, so this stays out of the build.
 */
final class CallComposableRouterUnusedRoles {
    static Object invoke(int id, Object first, Object second, Object currentComposer, Object flags, int changed) {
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
            case 3:
                ((Number) flags).intValue();
                int updatedFlags4 = androidx.compose.runtime.u_2.e0(changed | 1);
                GridLayout.Content((E_2) first, (List) second, (androidx.compose.runtime.p_2) currentComposer, updatedFlags4);
                return Unit.INSTANCE;
            default:
                return null;
        }
    }
}
