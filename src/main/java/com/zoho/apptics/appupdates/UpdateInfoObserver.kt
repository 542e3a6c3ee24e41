/*
 * Turns one emission of the update JSON into AppticsAppUpdateAlertData and resumes the waiting
 * coroutine with it, or with null when "hasupdate" is not true, then unregisters itself. The keys
 * "updateid", "latestversion" and "option" are read with getString, which throws JSONException
 * when a key is missing. Popup texts fall back to empty strings when absent.
 */
package com.zoho.apptics.appupdates

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import org.json.JSONObject

internal class UpdateInfoObserver(
    private val continuation: Continuation<AppticsAppUpdateAlertData?>,
    private val updateInfoLiveData: LiveData<JSONObject?>,
) : Observer<JSONObject?> {

    override fun onChanged(it: JSONObject?) {
        // A null emission, or one without a true "hasupdate", takes the else branch.
        if (it?.optBoolean("hasupdate") == true) {
            with(AppUpdateScope.scope) {
                val popupInfoJson = it.optJSONObject("popupinfo")
                val updateDetailsJson = it.optJSONObject("updatedetails")
                val updateId = it.getString("updateid")
                val currentVersion = it.getString("latestversion")
                val featureTitle = popupInfoJson?.optString("title").orEmpty()
                val features = popupInfoJson?.optString("description").orEmpty()
                val remindMeLaterText = popupInfoJson?.optString("remindmelater").orEmpty()
                // A non-blank "updatenow" is used as is. If it is blank or absent and
                // "installlater" is non-blank, that text is used instead:
                // {"installlater":"Install"} gives "Install". If both are blank, the text is
                // empty.
                val updateNowText =
                    if (popupInfoJson?.optString("updatenow")
                            .isNullOrBlank() && popupInfoJson != null && !popupInfoJson.optString(
                            "installlater",
                        )
                        .isNullOrBlank()
                    ) {
                        popupInfoJson.optString("installlater").orEmpty()
                    } else if (popupInfoJson?.optString("updatenow")
                            .isNullOrBlank()
                    ) {
                        ""
                    } else {
                        popupInfoJson?.optString("updatenow").orEmpty()
                    }

                val neverAgainText = popupInfoJson?.optString("ignore").orEmpty()
                val option = it.getString("option")
                // Without an "updatedetails" object, reminder is "0" and toforce is 0. With the
                // object present but these keys missing, optString gives "" and optInt gives 0.
                val reminderDays = updateDetailsJson?.optString("reminder") ?: "0"
                val forceInDays = updateDetailsJson?.optInt("toforce") ?: 0
                // "popuptype" is read only for option "1", "2" or "3". Any other option, such as
                // "0", gives -1, and so does a missing "updatedetails". A present object without
                // "popuptype" gives 0.
                val alertType =
                    if (it.getString("option") == "1" || it.getString("option") == "2" || it.getString(
                            "option",
                        ) == "3"
                    ) {
                        updateDetailsJson?.optInt("popuptype") ?: -1
                    } else {
                        -1
                    }
                val customStoreUrl = updateDetailsJson?.optString("storeurl").orEmpty()

                continuation.resume(
                    AppticsAppUpdateAlertData(
                        updateId,
                        currentVersion,
                        featureTitle,
                        features,
                        remindMeLaterText,
                        updateNowText,
                        neverAgainText,
                        option,
                        reminderDays,
                        forceInDays,
                        alertType,
                        customStoreUrl,
                    ),
                )
            }
        } else {
            continuation.resume(null)
        }

        // Removing the observer after its first emission makes it one-shot, so the continuation is
        // never resumed twice.
        updateInfoLiveData.removeObserver(this)
    }
}
