/*
 * Handles broadcasts from the custom tab. A "feedback" broadcast marks the open ChromeTabActivity
 * with user_feedback and brings it back to the front. Any other broadcast opens
 * BottomSheetHostActivity and forwards the url_for extra.
 */
package com.zoho.accounts.zohoaccounts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CustomTabReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {

        Intent newIntent = new Intent(context, ChromeTabActivity.class);
        boolean feedback = intent.getBooleanExtra("feedback", false);
        if (feedback) {
            ZohoAuthHelper zohoAuthHelper = ZohoAuthHelper.getInstance(context);
            // The tab activity is read from the helper instance, cast to AccountsManager. When
            // none is recorded, the feedback broadcast does nothing.
            ChromeTabActivity tabActivity = (ChromeTabActivity) ((AccountsManager) zohoAuthHelper).tabActivity;
            if (tabActivity != null) {
                tabActivity.resultStatus = AuthErrorCode.user_feedback;
                tabActivity.resetOnDestroy = true;
                Intent intentBackHome = new Intent(tabActivity.getApplicationContext(), ChromeTabActivity.class);
                // CLEAR_TOP brings back the existing ChromeTabActivity and closes everything above
                // it. NO_ANIMATION suppresses the transition.
                intentBackHome.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                tabActivity.startActivity(intentBackHome);
            }
        }else {
            Intent infoIntent = new Intent(context, BottomSheetHostActivity.class);
            // -1 is forwarded when the broadcast carries no url_for extra.
            int info = intent.getIntExtra("com.zoho.accounts.url_for", -1);
            infoIntent.putExtra("com.zoho.accounts.url_for", info);
            // NEW_TASK is required because a receiver's context is not an Activity.
            infoIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(infoIntent);
        }
    }
}
