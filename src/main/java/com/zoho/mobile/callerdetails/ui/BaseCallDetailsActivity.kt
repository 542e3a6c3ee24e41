package com.zoho.mobile.callerdetails.ui

import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import app.analytics2.RowIdPair
import android.content.Intent
import app.callerid.CallDetailsResult
import app.callerid.CallType
import app.callerid.ErrorCallDetails
import app.callerid.CallerRecordDetails
import app.callerid.SingleCallLogDetails
import app.callerid.SuccessCallDetails
import com.zoho.zcaller.interactor.CallLogCompletionBlock
import com.zoho.zcaller.interactor.CallLogManager
import com.zoho.zcaller.interactor.ScheduledCallSaveCoroutine
import com.zoho.zcaller.util.CallHelper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import uikit.BottomSheetConfig

/**
 * Base of the screens shown after a call (call-log prompt, multiple records, delay issue,
 * scheduled call, after-call actions). The finished call's details come in the intent as
 * t_2.c puts them (see readCallDetails); the screen shows its content as a sheet sized by bottomSheetConfig, or full screen.
 *
 * Hooks, in order: loadData when the screen is shown, onDetailsReady once the call details are
 * read (only if hasCallDetails), bindViews when it is closed from its close control, and
 * onDetailsClosed when it goes away without any action (dataLoaded still false).
 */
abstract class BaseCallDetailsActivity : ComponentActivity() {

    /** The records that match the finished call, as the screens list them. */
    class DetailsState(val records: List<SingleCallLogDetails>)

    class Interactor {
        private val state = MutableStateFlow<DetailsState?>(null)
        val detailsState: StateFlow<DetailsState?> = state

        fun loadRecords(records: List<SingleCallLogDetails>) {
            state.value = DetailsState(records)
        }

        /** An action chosen on the screen, handed to the host app's log. */
        fun handleAction(activity: BaseCallDetailsActivity, action: String) {
            CallHelper.logWithData(activity.javaClass.simpleName + action, null)
        }
    }

    val interactor = Interactor()

    /** The finished call: its number, type, start and duration, or why they could not be read. */
    var callLogData: CallDetailsResult? = null

    /** Set by every action taken on the screen; closing with it still false counts as "no action". */
    var dataLoaded = false

    val startTimeMillis: MutableState<Long?> = mutableStateOf(null)

    /** The close control's action, once the content has handed it in. */
    var closeAction: (() -> Unit)? = null

    var onDismissCallback: (() -> Unit)? = null

    open val bottomSheetConfig: BottomSheetConfig? = null

    val callerName: String?
        get() = callLogData?.phoneNumber

    open fun isFullScreen(): Boolean = false

    /** The sheet's size; bottomSheetConfig when a screen gives one. */
    open fun getDialogSize(): BottomSheetConfig = bottomSheetConfig ?: BottomSheetConfig(0.5, 0.5)

    val isPortrait: Boolean
        get() = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

    open fun hasCallDetails(): Boolean = callLogData != null

    open fun loadData() {}

    open fun onDetailsReady() {}

    open fun bindViews() {}

    open fun onDetailsClosed() {}

    fun getSystemCallLog(): SuccessCallDetails? = callLogData as? SuccessCallDetails

    /**
     * The call's details as androidx.compose.ui.viewinterop.t_2.c puts them into the screen's
     * intent, field by field: a start time makes them a SuccessCallDetails, an error code an
     * ErrorCallDetails; with neither, or no number, there are none.
     */
    private fun readCallDetails(intent: Intent): CallDetailsResult? {
        val phoneNumber = intent.getStringExtra("PHONE_NUMBER") ?: return null
        val startTime = intent.getStringExtra("CALL_START_TIME")
        return when {
            startTime != null -> SuccessCallDetails(
                startTime,
                intent.getIntExtra("CALL_DURATION", 0),
                CallType.valueOf(intent.getStringExtra("CALL_TYPE") ?: CallType.INCOMING_CALL.name),
                phoneNumber,
            )
            intent.hasExtra("CALL_DETAILS_ERROR") -> ErrorCallDetails(intent.getIntExtra("CALL_DETAILS_ERROR", 0), phoneNumber)
            else -> null
        }
    }

    /** Font sizes are used as given on every Android version. */
    fun getVersionedGenericFontSize(size: TextUnit): Any = size

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        callLogData = readCallDetails(intent)
        startTimeMillis.value = getSystemCallLog()?.callStartTimeInMilli?.toLongOrNull()
        loadData()
        if (hasCallDetails()) {
            onDetailsReady()
        }
        setContent { DetailsScreen() }
    }

    override fun onDestroy() {
        if (!dataLoaded && !isChangingConfigurations) {
            onDetailsClosed()
        }
        super.onDestroy()
    }

    /** Closes the screen for the given action; every action counts as one taken. */
    fun processAction(action: String) {
        dataLoaded = true
        interactor.handleAction(this, action)
        finish()
    }

    /** Closes the screen from its close control. */
    fun close() {
        dataLoaded = true
        bindViews()
        finish()
    }

    /** Opens the record in the CRM app. */
    fun launchCallerDetails(recordDetails: CallerRecordDetails, clearTop: Boolean) {
        val query = "operation=open_caller_details&recordId=${recordDetails.recordId}&module=${recordDetails.moduleName}"
        CallHelper.openCrmApp(RowIdPair.DEFAULT, recordDetails.moduleName, query)
        if (clearTop) {
            finish()
        }
    }

    /** Logs the finished call against the chosen record, then runs onSaved, or closes the screen without one. */
    fun updateCallDetail(callDetail: SingleCallLogDetails, onSaved: (() -> Unit)?) {
        val block = CallLogCompletionBlock(CallLogManager(), this, callDetail, callLogData, CachedCallIdProvider(this).invoke()) {
            if (onSaved != null) onSaved() else finish()
        }
        lifecycleScope.launch { block() }
    }

    /** Logs the finished call on the scheduled call scheduledCallRecordId (marking it done); closes the screen once saved. */
    fun scheduleCall(callDetail: SingleCallLogDetails, scheduledCallRecordId: String) {
        val block = ScheduledCallSaveCoroutine(
            scheduledCallRecordId, callDetail, getSystemCallLog(), CallLogManager(), FinishOnTrueCallback(this),
        )
        lifecycleScope.launch { block() }
    }

    @Composable
    open fun DetailsScreen() {
        if (isFullScreen()) {
            Box(Modifier.fillMaxSize()) { Content() }
        } else {
            val size = getDialogSize()
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
                val heightRatio = if (isPortrait) size.portraitHeightRatio else size.landscapeHeightRatio
                Box(Modifier.fillMaxWidth().fillMaxHeight(heightRatio.toFloat())) {
                    Content()
                }
            }
        }
    }

    @Composable
    open fun Content() {
        PlaceholderContent()
    }

    @Composable
    open fun PlaceholderContent() {}

    // DetailsScreen, Content and PlaceholderContent in the form their restart lambdas call them;
    // the JVM names differ from the composables', whose compiled form has the same parameters.
    @JvmName("DetailsScreenLowered")
    fun DetailsScreen(composer: Composer?, changed: Int) = lowered(composer!!, changed) { DetailsScreen() }

    @JvmName("ContentLowered")
    fun Content(composer: Composer?, changed: Int) = lowered(composer!!, changed) { Content() }

    @JvmName("PlaceholderContentLowered")
    fun PlaceholderContent(composer: Composer?, changed: Int) = lowered(composer!!, changed) { PlaceholderContent() }

    @Suppress("UNCHECKED_CAST")
    private fun lowered(composer: Composer, changed: Int, content: @Composable () -> Unit) {
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }

    /** The records once loaded (a progress indicator until then), then the screen's buttons. */
    @Composable
    fun <T> ResultContent(
        records: List<T>?,
        showResult: @Composable (List<T>) -> Unit,
        showButtons: @Composable () -> Unit,
    ) {
        Column(Modifier.fillMaxWidth().padding(16.dp)) {
            if (records == null) {
                CircularProgressIndicator(Modifier.align(Alignment.CenterHorizontally))
            } else {
                showResult(records)
            }
            showButtons()
        }
    }

    /** A screen with no records to load: its header, then its footer. */
    @Composable
    fun ResultContent(
        data: Any?,
        header: @Composable () -> Unit,
        footer: @Composable () -> Unit = {},
    ) {
        Column(Modifier.fillMaxWidth().padding(16.dp)) {
            header()
            footer()
        }
    }

    companion object {
        const val CALL_LOG_PROMPT_CANCEL_CLICKED = "CALL_LOG_PROMPT_CANCEL_CLICKED"
        const val PROMPT_CREATE_CONTACT_BTN = "PROMPT_CREATE_CONTACT_BTN"
        const val CALL_LOG_DELAY_ISSUE_INITIALIZED = "CALL_LOG_DELAY_ISSUE_INITIALIZED"
        const val CloseScreen = "CLOSE_SCREEN"
    }
}
