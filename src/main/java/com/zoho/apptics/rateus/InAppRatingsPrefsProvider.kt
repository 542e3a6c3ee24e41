/*
 * Function object returning AppticsInAppRatings' "inAppRatingsSettings" SharedPreferences, looked
 * up again on every invoke.
 */
package com.zoho.apptics.rateus

import android.content.SharedPreferences

internal object InAppRatingsPrefsProvider : () -> SharedPreferences {
    override fun invoke(): SharedPreferences = with(AppticsInAppRatings) {
        getSharedPreferences("inAppRatingsSettings")
    }
}
