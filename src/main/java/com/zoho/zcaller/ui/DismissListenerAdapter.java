/*
 * Adapts a CallStateSetter, used as a Function0, to a dialog dismiss listener, so each dismissal
 * of the dialog runs it once; the DialogInterface argument is ignored.
 */
package com.zoho.zcaller.ui;

import android.content.DialogInterface;
import com.zoho.zcaller.incall.CallStateSetter;
import kotlin.jvm.functions.Function0;

public final class DismissListenerAdapter implements DialogInterface.OnDismissListener {
    public final Function0 onDismissAction;

    public DismissListenerAdapter(CallStateSetter callStateSetter) {
        onDismissAction = callStateSetter;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        onDismissAction.invoke();
    }
}
