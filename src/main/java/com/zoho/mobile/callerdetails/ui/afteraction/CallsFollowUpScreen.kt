/*
 * Shows a bottom sheet headed by a follow-up label and fetches follow-up details for the call
 * record id passed in the launching intent. The overrides of BaseCallDetailsActivity lifecycle
 * hooks only log fixed event numbers to CallerEventTracker. Inside the header, a one-time effect
 * asks the shared after-action customization for details and writes the callback's result into
 * remembered Compose state.
 */
package com.zoho.mobile.callerdetails.ui.afteraction

import android.os.Bundle
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import uikit.BottomSheetConfig
import com.bumptech.glide.d_2
import com.zoho.mobile.callerdetails.R
import com.zoho.mobile.callerdetails.ui.BaseCallDetailsActivity
import com.zoho.mobile.callerdetails.util.CallerEventTracker
import com.zoho.mobile.callerdetails.util.PermissionUtils
import followup.CallFollowUpDetails

class CallsFollowUpScreen : BaseCallDetailsActivity() {
    private val customization = PermissionUtils.afterActionCustomization
    private var callRecordId: String? = null
    private val sheetFraction = BottomSheetConfig(0.63, 0.65)

    override fun getDialogSize(): BottomSheetConfig = sheetFraction
    /**
     * True only when the launching intent carried a CALL_RECORD_ID string extra, because
     * getStringExtra returns null when the extra is absent.
     */
    override fun hasCallDetails(): Boolean = callRecordId != null
    override fun bindViews() {
        CallerEventTracker.logCallScreenAction(6, "CLOSE_ICON", null)
    }
    override fun onDetailsClosed() {
        CallerEventTracker.logCallScreenEvent(16, null)
    }
    override fun loadData() {
        CallerEventTracker.logCallScreenEvent(14, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate, so the id is already set for any overridden method the base
        // onCreate may call, such as hasCallDetails.
        callRecordId = intent.getStringExtra("CALL_RECORD_ID")
        super.onCreate(savedInstanceState)
    }

    @Composable
    override fun PlaceholderContent() {
        ResultContent(
            Unit,
            header = {
                Text(
                    text = getString(R.string.ui_label_follow_up),
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Start,
                    fontWeight = FontWeight.SemiBold,
                    fontSize = 16.sp,
                    color = PermissionUtils.getThemeColor(R.attr.colorAppPrimaryText),
                )
                var callFollowUpDetails by
                    remember { mutableStateOf<CallFollowUpDetails?>(null) }
                LaunchedEffect(Unit) {
                    // LaunchedEffect keyed on Unit starts this request once, when the header
                    // enters composition, not again on every recomposition.
                    customization.showFollowUpActivity(callRecordId) {
                        // Assigning the state triggers a recomposition of the header with the
                        // received details.
                        callFollowUpDetails = it
                    }
                }
                callFollowUpDetails?.let {
                }
                d_2.d(Modifier)
            },
            footer = {}
        )
    }
}
