package com.zoho.zcaller.ui;

import android.content.DialogInterface;
import android.telecom.PhoneAccountHandle;
import com.zoho.zcaller.util.CallHelper;

import java.util.List;

public final class PhoneAccountClickListener implements DialogInterface.OnClickListener {
    public final androidx.fragment.app.P_2 activity;
    public final List accounts;
    public final SimAccountPickerDialog dialog;
    public final String number;

    public PhoneAccountClickListener(androidx.fragment.app.P_2 fragmentActivity, String str, List list, SimAccountPickerDialog picker) {
        activity = fragmentActivity;
        number = str;
        accounts = list;
        dialog = picker;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Index i is the clicked row, so the dialog's rows must be in the same order as accounts.
        PhoneAccountHandle phoneAccountHandle = (PhoneAccountHandle) accounts.get(i);
        CallHelper.placeCallWithAccount(activity, number, phoneAccountHandle);
        // The picker closes only after the call has been handed off with the chosen account.
        dialog.dismissAndFinish();
    }
}
