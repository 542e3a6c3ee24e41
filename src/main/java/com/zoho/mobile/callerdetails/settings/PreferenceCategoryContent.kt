/*
 * Gives each preference category key a title and an enabled State for the settings list. The call
 * logging category is always enabled through a remembered true state; missed call, follow-up and
 * unknown number follow the fragment's readyLiveData, starting false; any other key gets an empty
 * title and the same readyLiveData state.
 */
package com.zoho.mobile.callerdetails.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.zoho.mobile.callerdetails.R

class PreferenceCategoryContent(private val fragment: CallLogSettingsFragment) {
    @Composable
    operator fun invoke(preferenceCategoryKey: String): Pair<String, State<Boolean>> {
        val isEnabled: Boolean
        val categoryName: String
        when(preferenceCategoryKey) {
            "callLoggingCategory" -> {
                isEnabled = true
                categoryName = fragment.getString(R.string.call_logging_text)
            }
            "unknownNumberCategory" -> {
                isEnabled = false
                categoryName = fragment.getString(R.string.unknown_number_text)
            }
            "missedCallLoggingCategory" -> {
                isEnabled = false
                categoryName = fragment.getString(R.string.missed_call_logging_text)
            }
            "followUpCategory" -> {
                isEnabled = false
                categoryName = fragment.getString(R.string.follow_up_text)
            }
            else -> {
                isEnabled = false
                categoryName = ""
            }
        }
        // remember and observeAsState sit in different branches, so which composable runs here
        // depends on the key passed in.
        return Pair(categoryName,
            if (isEnabled) {
                remember {
                    mutableStateOf(true)
                }
            } else {
                fragment.readyLiveData.observeAsState(false)
            }
        )

    }
}
