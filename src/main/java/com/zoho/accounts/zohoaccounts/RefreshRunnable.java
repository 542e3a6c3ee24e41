/*
 * Runnable that reloads the ManageActivity list and then hides the listener's progress bar. It
 * reaches both through owner's u field, cast to SwitchUserMenuClickListener.
 */
package com.zoho.accounts.zohoaccounts;

import android.view.View;

import androidx.compose.ui.text.platform.h_2;

public final class RefreshRunnable implements Runnable {
    public final int switchCase;
    public final h_2 owner;

    public RefreshRunnable(h_2 owner, int switchCase) {
        this.switchCase = switchCase;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Case 0 and every other value run the same refresh followed by hiding the progress bar.
        switch (switchCase) {
            case 0:
                ((ManageActivity) ((SwitchUserMenuClickListener) owner.u).menuHolder.owner).refreshList();
                ((SwitchUserMenuClickListener) owner.u).progressBar.setVisibility(View.GONE);
                break;
            default:
                ((ManageActivity) ((SwitchUserMenuClickListener) owner.u).menuHolder.owner).refreshList();
                ((SwitchUserMenuClickListener) owner.u).progressBar.setVisibility(View.GONE);
        }

    }
}
