package com.zoho.zcaller.incall;

import com.zoho.accounts.zohoaccounts.AccountInfo;

import callui.ClassMappings;

import calls.model.CallDetails;

import kotlin.Unit;

/**
 * ComposeInvoker's restart lambdas whose composables are not in this tree: id 0 restarts
 * CallDetailsItem and any id above 4 restarts d_2.i with an AccountInfo. Nothing creates these
 * ids, so this stays out of the build.
 */
final class ComposeInvokerUnusedRoles {
    static Object invoke(int id, Object argument, Object currentComposer, Object flags, int changed) {
        switch (id) {
            case 0:
                ((Number) flags).intValue();
                // $avatar must have the type cast for that id, or a ClassCastException is thrown.
                // Bit 0 of $$changed is set first, so 4 becomes 5.
                ClassMappings.CallDetailsItem((CallDetails) argument, (androidx.compose.runtime.p_2) currentComposer, androidx.compose.runtime.u_2.e0(changed | 1));
                return Unit.INSTANCE;
            default:
                ((Number) flags).intValue();
                com.bumptech.glide.d_2.i((AccountInfo) argument, (androidx.compose.runtime.p_2) currentComposer, androidx.compose.runtime.u_2.e0(changed | 1));
                return Unit.INSTANCE;
        }
    }
}
