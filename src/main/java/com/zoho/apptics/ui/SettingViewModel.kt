/*
 * Holds the settings screen state as observable fields and keeps it in step with the SDK through
 * the AppticsPromptState it receives. Construction reads the stored tracking mode and splits it
 * into crash, usage and PII flags plus visibility values. updateTrackingState does the reverse: it
 * folds the three flags back into one TrackingMode, stores it, and refreshes the logger and
 * details visibility. The logs section is shown only when isDismissed is true.
 */
package com.zoho.apptics.ui

import android.view.View
import androidx.lifecycle.K_2
import androidx.lifecycle.h0_2
import com.zoho.apptics.common.TrackingMode

class SettingViewModel(val settingAction: AppticsPromptState) : h0_2() {

    val crashTrackingEnabled: K_2<Boolean> = K_2()
    val usageTrackingEnabled: K_2<Boolean> = K_2()
    val piiEnabled : K_2<Boolean> = K_2()
    val logsEnabled : K_2<Boolean> = K_2()
    val crashDetailsVisibility : K_2<Int> = K_2()
    val loggerVisibility : K_2<Int> = K_2()
    val trackingDetailsVisibility : K_2<Int> = K_2()


    init {
        // This is a default taken from isLoading. Every source except UNKNOWN overwrites it below,
        // so only an unknown mode keeps this value.
        crashTrackingEnabled.j(settingAction.isLoading)
        when (settingAction.getSource()) {
            TrackingMode.USAGE_AND_CRASH_TRACKING_WITH_PII -> {
                crashTrackingEnabled.j(true)
                usageTrackingEnabled.j(true)
                updateTrackingVisibility(true)
            }

            TrackingMode.USAGE_AND_CRASH_TRACKING_WITHOUT_PII -> {
                crashTrackingEnabled.j(true)
                usageTrackingEnabled.j(true)
                updateTrackingVisibility(false)
            }

            TrackingMode.ONLY_USAGE_TRACKING_WITH_PII -> {
                crashTrackingEnabled.j(false)
                usageTrackingEnabled.j(true)
                updateTrackingVisibility(true)
            }

            TrackingMode.ONLY_USAGE_TRACKING_WITHOUT_PII -> {
                crashTrackingEnabled.j(false)
                usageTrackingEnabled.j(true)
                updateTrackingVisibility(false)
            }

            TrackingMode.ONLY_CRASH_TRACKING_WITH_PII -> {
                crashTrackingEnabled.j(true)
                usageTrackingEnabled.j(false)
                updateTrackingVisibility(true)
            }

            TrackingMode.ONLY_CRASH_TRACKING_WITHOUT_PII -> {
                crashTrackingEnabled.j(true)
                usageTrackingEnabled.j(false)
                updateTrackingVisibility(false)
            }

            TrackingMode.NO_TRACKING -> {
                crashTrackingEnabled.j(false)
                usageTrackingEnabled.j(false)
                trackingDetailsVisibility.j(View.GONE)
            }

            // For UNKNOWN, trackingDetailsVisibility is left unset here.
            TrackingMode.UNKNOWN -> {
                usageTrackingEnabled.j(false)
            }
        }
        // piiEnabled is set from the source whatever getCount returned, so it is assigned even
        // when updateTrackingVisibility skipped it.
        crashDetailsVisibility.j(if(settingAction.isLoading) View.VISIBLE else View.GONE)
        piiEnabled.j(when(settingAction.getSource()){
            TrackingMode.USAGE_AND_CRASH_TRACKING_WITH_PII,
            TrackingMode.ONLY_CRASH_TRACKING_WITH_PII,
            TrackingMode.ONLY_USAGE_TRACKING_WITH_PII -> true
            TrackingMode.USAGE_AND_CRASH_TRACKING_WITHOUT_PII,
            TrackingMode.ONLY_CRASH_TRACKING_WITHOUT_PII,
            TrackingMode.ONLY_USAGE_TRACKING_WITHOUT_PII,
            TrackingMode.NO_TRACKING,
            TrackingMode.UNKNOWN -> false
        })
        updateLoggerState()
    }

     fun updateTrackingState() {
        // Each !! throws if d returns null for that field. Crash tracking is checked before usage:
        // for example, crash true, usage false and pii true gives ONLY_CRASH_TRACKING_WITH_PII.
        // With crash and usage both false, the result is NO_TRACKING whatever pii is.
        val crashTrackingEnabled = this.crashTrackingEnabled.d()!!
        val state = when {
            crashTrackingEnabled && usageTrackingEnabled.d()!! && piiEnabled.d()!! -> TrackingMode.USAGE_AND_CRASH_TRACKING_WITH_PII
            crashTrackingEnabled && usageTrackingEnabled.d()!! -> TrackingMode.USAGE_AND_CRASH_TRACKING_WITHOUT_PII
            this.crashTrackingEnabled.d()!! && piiEnabled.d()!! -> TrackingMode.ONLY_CRASH_TRACKING_WITH_PII
            this.crashTrackingEnabled.d()!! -> TrackingMode.ONLY_CRASH_TRACKING_WITHOUT_PII
            usageTrackingEnabled.d()!! && piiEnabled.d()!! -> TrackingMode.ONLY_USAGE_TRACKING_WITH_PII
            usageTrackingEnabled.d()!! -> TrackingMode.ONLY_USAGE_TRACKING_WITHOUT_PII
            else -> TrackingMode.NO_TRACKING
        }
        settingAction.setSource(state)
        updateLoggerState()
        // Unlike construction, this ignores getCount, so the details become visible for any mode
        // except NO_TRACKING.
        trackingDetailsVisibility.j(if(state == TrackingMode.NO_TRACKING) View.GONE else View.VISIBLE)
    }

    fun updateLoggerState(){
        // When isDismissed is false, logsEnabled is not touched and keeps its previous value.
        if (settingAction.isDismissed) {
            loggerVisibility.j(View.VISIBLE)
            logsEnabled.j(settingAction.isReady)
        } else {
            loggerVisibility.j(View.GONE)
        }
    }

    fun updateTrackingVisibility(pii : Boolean) {
        // A getCount of 0 hides the details and leaves piiEnabled alone; any other value, for
        // example 3, shows them and applies pii.
        if (settingAction.count == 0) trackingDetailsVisibility.j(View.GONE)
        else {
            trackingDetailsVisibility.j(View.VISIBLE)
            piiEnabled.j(pii)
        }
    }



}
