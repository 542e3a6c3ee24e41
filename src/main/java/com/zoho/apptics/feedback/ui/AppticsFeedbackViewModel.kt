/*
 * Backs the feedback form screen. The init block casts the action object to FeedbackUiState and
 * takes its attachment list, account lists, selected index and status holder from it.
 * loadAccountEmail blocks on UserInfoCoroutine and caches the returned pair. submitFeedback later
 * reads that pair to pick a display name, so it only attaches one if loadAccountEmail ran first.
 * submitFeedback turns the spinner and switch states into a recipient, a sender, log texts and a
 * JSON report, then passes them to sendFeedbackCoroutine on an IO coroutine without waiting.
 * dismissFeedback resets the shared alert state.
 */
package com.zoho.apptics.feedback.ui

import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.K_2
import androidx.lifecycle.h0_2
import com.zoho.apptics.common.UserInfoCoroutine
import com.zoho.apptics.core.AppticsUtils
import com.zoho.apptics.feedback.DiagnosticInfoRegistry
import com.zoho.apptics.feedback.FeedbackHelper
import com.zoho.apptics.feedback.sendFeedbackCoroutine
import feedback.attachment.FeedbackAttachment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.json.JSONObject

open class AppticsFeedbackViewModel(appticsFeedbackAction: IZAFeedbackAction) :
    h0_2() {
    val attachments: ArrayList<FeedbackAttachment>

    val accountsList: ArrayList<String>
    /**
     * Holds the last non-null pair from UserInfoCoroutine. first is compared with the chosen
     * account and second becomes the display name. It stays null until loadAccountEmail gets a
     * result.
     */
    private var analyticsParam: Pair<String, String?>? = null
    var selectedAccountPosition: Int
    val feedbackStatus: K_2<Int>
    val validAccounts: ArrayList<String>

    companion object {
        // Formats a decimal byte count by its digit length, cutting off digits rather than
        // dividing, so values are truncated: "999" gives "999 B", "45210" gives "45 KB" and
        // "3500000" gives "3 MB". The only eight-digit string accepted is "10000000", which gives
        // "10 MB". Any other eight-digit or longer string throws Exception. The input is not
        // checked to be numeric.
        @JvmStatic
        fun formatFileSize(sizeInBytes: String): String {
            val formattedSize = when {
                sizeInBytes.length <= 3 -> sizeInBytes + " B"
                sizeInBytes.length <= 6 -> sizeInBytes.substring(
                    0,
                    sizeInBytes.length - 3
                ) + " KB"
                sizeInBytes.length == 7 -> sizeInBytes.substring(
                    0,
                    sizeInBytes.length - 6
                ) + " MB"
                sizeInBytes.length == 8 -> if (sizeInBytes == "10000000") "10 MB" else throw Exception()
                else -> throw Exception()
            }
            return formattedSize
        }
    }


    /**
     * Runs UserInfoCoroutine through runBlocking, so the calling thread waits for it. A null
     * result leaves any earlier cached pair in place, yet the method still returns null in that
     * case.
     */
    fun loadAccountEmail(): String? {
        val analyticsParam =
            runBlocking { UserInfoCoroutine() }
        if (analyticsParam != null) {
            this.analyticsParam = analyticsParam
        }
        return if (analyticsParam != null) {
            analyticsParam.first
        } else {
            null
        }
    }


    /**
     * Called when the user closes the sent or limit dialog: the screen shows no alert again until
     * the next result.
     */
    fun dismissFeedback() {
        FeedbackHelper.feedbackAlert.value = FeedbackAlert.DEFAULT
    }

    fun submitFeedback(
        deviceMeta: DeviceMeta,
        message: String?,
        mailLayout: AppCompatSpinner,
        systemLogsSwitch: SwitchCompat,
        diagnosticInfoSwitch: SwitchCompat
    ) {
        // The spinner position is used directly as an index into accountsList, so both must list
        // the same entries in the same order. A position out of range throws.
        val selectedPosition = mailLayout.selectedItemPosition
        val receiver: String = accountsList.get(selectedPosition)
        val attachmentsList: ArrayList<String> = ArrayList()
        for (attachment in attachments) {
            attachmentsList.add(attachment.uri.toString())
        }
        val bool = FeedbackHelper.isAutoSendEnabled

        // The recipient stays null when auto-send is on and the first entry is chosen, or when the
        // chosen account is in validAccounts. Example: with auto-send off and a receiver not in
        // validAccounts, mRecipient is the receiver and mSenderId is null.
        val mRecipient: String? =
            if ((bool && (selectedPosition == 0)) || validAccounts.contains(receiver)) null else receiver
        var mDisplayName: String? = null
        // A display name is attached only when the chosen account equals the cached first value.
        if (analyticsParam != null) {
            if (receiver == analyticsParam!!.first) {
                mDisplayName = analyticsParam!!.second
            }
        }
        val mSenderId: String? = if (validAccounts.contains(receiver)) receiver else null
        // Each flag needs both its switch checked and a non-empty registry. A checked switch with
        // nothing registered sends nothing for that part.
        val appLogsSelected =
            systemLogsSwitch.isChecked && DiagnosticInfoRegistry.attachmentUris.isNotEmpty()
        val diagnosticSelected =
            diagnosticInfoSwitch.isChecked && DiagnosticInfoRegistry.diagnosticInfoMap.isNotEmpty()


        // Diagnostic entries are joined one per line. An error entry gets a dashed marker before
        // its newline.
        val diagnosticInfoStringBuilder = if (diagnosticSelected) {
            AppticsUtils.refreshRemoteFlag()
            val sb = StringBuilder()
            DiagnosticInfoRegistry.getDiagnosticInfoList().forEach {
                sb.append(it.message)
                if (it.isError) {
                    sb.append("------")
                }
                sb.append("\n")

            }
            sb
        } else null
        val appLogsStringBuilder = if (appLogsSelected) {
            AppticsUtils.refreshRemoteFlag()
            val appLogsSb = StringBuilder()
            DiagnosticInfoRegistry.getAttachmentList().forEach {
                appLogsSb.append(it.message).append("\n")

            }
            appLogsSb
        } else null
        // Counts the selected log texts as 0, 1 or 2. With both selected, logfilecount is 2.
        val count = (
                if (appLogsSelected) 1
                else 0) + (if (diagnosticSelected) 1 else 0)
        val jsonObject = JSONObject()
        jsonObject.put("report", message)
        jsonObject.put(
            "networkstatus",
            FeedbackHelper.feedbackModule.feedbackState.networkStatus
        )
        jsonObject.put("networkbandwidth", 0)
        jsonObject.put("orientation", deviceMeta.orientation)
        jsonObject.put(
            "battery",
            FeedbackHelper.feedbackModule.feedbackState.battery
        )
        jsonObject.put(
            "edge",
            FeedbackHelper.feedbackModule.feedbackState.edge
        )
        jsonObject.put(
            "ram",
            FeedbackHelper.feedbackModule.feedbackState.ram
        )
        jsonObject.put("screenname", deviceMeta.screenName)
        jsonObject.put(
            "sessionstarttime",
            FeedbackHelper.feedbackModule.feedbackState.sessionStartTime
        )
        // attachmentcount counts only the user's attachments; the log texts are counted separately
        // in logfilecount.
        jsonObject.put("attachmentcount", attachmentsList.size)
        jsonObject.put("logfilecount", count)
        jsonObject.put("tag", "")
        jsonObject.put("type", deviceMeta.type)
        jsonObject.put("source", deviceMeta.source)
        // The submit time in milliseconds since the epoch.
        jsonObject.put("happendat", System.currentTimeMillis())
        // The send runs in a new IO scope that is not tied to this view model, and this method
        // returns before the send finishes.
        CoroutineScope(Dispatchers.IO).launch {
            sendFeedbackCoroutine(
                jsonObject,
                mRecipient,
                mDisplayName,
                mSenderId,
                appLogsStringBuilder,
                diagnosticInfoStringBuilder,
                attachmentsList,
                true
            )
        }
    }

    init {
        // The cast throws ClassCastException if the action is not a FeedbackUiState.
        val appticsFeedbackState =
            appticsFeedbackAction as FeedbackUiState
        attachments = appticsFeedbackState.attachments
        accountsList = appticsFeedbackState.accountsList
        validAccounts = appticsFeedbackState.validAccounts
        selectedAccountPosition = appticsFeedbackState.selectedIndex
        feedbackStatus = appticsFeedbackState.feedbackStatus
    }
}
