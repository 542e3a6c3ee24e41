/*
 * Bottom sheet shown after a call from an unknown number. It renders the call's log entry in a
 * bordered box, optionally offers a do-not-show-again row, and puts the customization's default
 * modes in the footer. The row's callback only records the choice in isPreferenceChecked, and
 * nothing is saved until onDestroy. onDestroy writes unknownNumberPreference as false when the box
 * ended checked, and always removes the entry's cache key from PendingItems. The other hooks only
 * log fixed event numbers.
 */
package com.zoho.mobile.callerdetails.ui.afteraction

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.braralix.CallLogPrefs
import uikit.BottomSheetConfig
import com.zoho.mobile.callerdetails.R
import com.zoho.mobile.callerdetails.ui.BaseCallDetailsActivity
import com.zoho.mobile.callerdetails.util.CallLogComposables
import com.zoho.mobile.callerdetails.util.CallerEventTracker
import com.zoho.mobile.callerdetails.util.PendingItems
import com.zoho.mobile.callerdetails.util.PermissionUtils

class UnknownNumberAfterActionScreen : BaseCallDetailsActivity() {
    private val customization = PermissionUtils.afterActionCustomization
    private val sheetFraction = BottomSheetConfig(0.5, 0.5)
    /**
     * Holds the last value reported by the row and is read only in onDestroy. Checking and then
     * unchecking therefore leaves the stored preference untouched, though both toggles are still
     * logged.
     */
    private var isPreferenceChecked = false
    override fun getDialogSize(): BottomSheetConfig = sheetFraction
    override fun bindViews() {
        CallerEventTracker.logCallScreenAction(5, "CLOSE_ICON", null)
    }
    override fun onDetailsClosed() {
        CallerEventTracker.logCallScreenEvent(13, null)
    }

    override fun loadData() {
        CallerEventTracker.logCallScreenEvent(9, null)
    }

    @Composable
    override fun PlaceholderContent() {
        ResultContent(Unit, header = {
            Text(
                text = getString(R.string.ui_label_unknown_number_prompt_title),
                textAlign = TextAlign.Start,
                fontWeight = FontWeight.SemiBold,
                fontSize = 16.sp,
                color = PermissionUtils.getThemeColor(R.attr.colorAppPrimaryText),
            )
            val shape = RoundedCornerShape(16)
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .border(0.5.dp, PermissionUtils.getThemeColor(R.attr.colorAppForeground), shape)
            ) {
                // callLogData must already be set when this box composes. Its cacheKey is passed
                // with the item here and later removed from PendingItems in onDestroy.
                val callLog = callLogData!!
                CallLogComposables.CallLogItem(
                    this@UnknownNumberAfterActionScreen, callLog, callLog.cacheKey,
                    shape,
                )
            }

            if (!CallLogPrefs.getPreferences()
                    .getBoolean("callLogSettingsScreenAccessed", false)
            ) {
                // The row appears only while callLogSettingsScreenAccessed is false, which is also
                // the default when the key was never written.
                CallLogComposables.DoNotShowAgainRow(this@UnknownNumberAfterActionScreen) {
                    isPreferenceChecked = it
                    // Each toggle logs event 10 when checked and 11 when unchecked.
                    CallerEventTracker.logCallScreenEvent(if (it) 10 else 11, null)
                }
            }
        }, footer = {
            customization.DisplayDefaultModes()
        })
    }

    override fun onDestroy() {
        if (isPreferenceChecked) {
            // Persisted here rather than on each toggle, so only the final state of the row
            // counts.
            CallLogPrefs.putBoolean("unknownNumberPreference", false)
            CallerEventTracker.logCallScreenEvent(12, null)
        }
        super.onDestroy()
        // Runs after super.onDestroy on every destroy, whether or not the box was checked, so the
        // entry no longer stays in the shared pending collection.
        PendingItems.items.remove(callLogData?.cacheKey)
    }
}
