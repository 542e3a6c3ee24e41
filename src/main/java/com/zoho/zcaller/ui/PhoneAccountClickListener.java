/*
 * Handles a tap in a SIM picker dialog. The tapped position picks a PhoneAccountHandle from the
 * list, the number is dialed through CallHelper.placeCall2 on that account, and the picker is then
 * dismissed and finished.
 */
package com.zoho.zcaller.ui;

import android.content.DialogInterface;
import android.telecom.PhoneAccountHandle;
import com.zoho.zcaller.util.CallHelper;

import java.util.List;

public final class PhoneAccountClickListener implements DialogInterface.OnClickListener {
    public final androidx.fragment.app.FragmentActivity activity;
    public final List accounts;
    public final SimSelectionDialog dialog;
    public final String number;

    public PhoneAccountClickListener(androidx.fragment.app.FragmentActivity fragmentActivity, String str, List list, SimSelectionDialog picker) {
        activity = fragmentActivity;
        number = str;
        accounts = list;
        dialog = picker;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The position must fall within accounts, or get throws before any call is placed, so the
        // list order must match the items shown.
        PhoneAccountHandle phoneAccountHandle = (PhoneAccountHandle) accounts.get(i);
        CallHelper.INSTANCE.placeCall2(activity, number, phoneAccountHandle);
        dialog.dismissAndFinish();
    }
}
