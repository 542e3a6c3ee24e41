/*
 * One listener class serves two buttons, chosen by index.
 */
package com.zoho.accounts.zohoaccounts;

import android.view.View;

public final class ViewClickListener implements View.OnClickListener {
    public final int index;
    public final PrivacyPolicyDialogFragment owner;

    public ViewClickListener(PrivacyPolicyDialogFragment owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Index 0 agrees; any other index cancels and dismisses the dialog.
        switch (index) {
            case 0:
                PrivacyPolicyDialogFragment.onAgreeClicked(owner);
                break;
            default:
                PrivacyPolicyDialogFragment.cancelAndDismiss(owner);
        }

    }
}
