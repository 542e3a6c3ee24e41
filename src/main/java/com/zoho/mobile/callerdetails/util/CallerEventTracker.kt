/*
 * Turns integer event codes from the caller details features into named tags and writes each one
 * through CallHelper.logWithData together with any optional fields map. Every function first maps
 * its code with a when expression, and a code not listed there throws before anything is written.
 * Some codes then also send a structured event, either through ScreenAnalytics or through a new
 * ModuleTracker that is filled with updateEvent and then sent with dispatch. The object keeps no
 * state between calls, and only logCallerIdEvent reads a value out of the fields map.
 */
package com.zoho.mobile.callerdetails.util

import analytics.CallerIdMode
import analytics.CallerIdSubAction
import app.analytics2.ModuleTracker
import com.zoho.zcaller.util.CallHelper
import app.metadata.CrmDataLoader
import eventparams.AnalyticsParam
import screenanalytics.CallDelayAction
import screenanalytics.CallerIdActions
import screenanalytics.MultipleRecordsAction
import screenanalytics.PromptAction
import screenanalytics.ReminderAction
import screenanalytics.ScreenAnalytics

object CallerEventTracker {
    /**
     * Runs once, on the object's first use, so the read below happens before the first event is
     * logged.
     */
    init {
        // Fails early when the event tracking listener has not been set up yet
        PermissionUtils.eventTrackingListener
    }

    /**
     * Maps call log codes 1 to 26, each listed once but not in numeric order, to a tag; for
     * example 15 gives CALL_LOG_NOT_PROCEEDED, and fields are passed on unchanged.
     */
    @JvmStatic
    fun logCallLogEvent(eventType: Int, fields: Map<String, Any>?) {
        val eventTag: String = when (eventType) {
            4 -> "CALL_LOG_SYSTEM_DB_FETCH_RETRY"
            5 -> "CALL_LOG_SYSTEM_DB_FETCH_SUCCESS"
            3 -> "MISSED_CALL_LOGGING"
            1 -> "INCOMING_CALL_LOGGING"
            2 -> "OUTGOING_CALL_LOGGING"
            6 -> "CALL_LOG_TASK_COMPLETED"
            7 -> "CALL_LOG_TASK_POST_EXECUTE"
            8 -> "CALL_LOG_TASK_CANCELLED"
            9 -> "CALLS_DATABASE_DELETED"
            10 -> "CALLER_DETAILS_PREFERENCE_EXCEPTION_OCCURRED"
            15 -> "CALL_LOG_NOT_PROCEEDED"
            11 -> "CALLER_DETAILS_PREFERENCE_EMPTY"
            12 -> "CALLER_DETAILS_JSON_EMPTY"
            14 -> "CALLS_DATABASE_PREFERENCE_EXCEPTION_OCCURRED"
            13 -> "CALLS_DATABASE_EXCEPTION_OCCURRED"
            16 -> "CALL_LOG_DELAY_ISSUE_OCCURRED"
            17 -> "CALL_LOG_DELAY_ISSUE_UNKNOWN_NUMBER_OCCURRED"
            18 -> "CALL_LOG_DOOA_PERMISSION_NOT_AVAILABLE"
            19 -> "UNKNOWN_CALL_LOGGING_IN_PROGRESS"
            20 -> "CALL_DISCONNECTED_DURING_DATA_FETCH"
            21 -> "CALL_LOG_NOT_SUPPORTED"
            22 -> "CALL_START_TIME_STORED"
            23 -> "CALL_START_TIME_EXCEPTION_OCCURRED"
            24 -> "CALL_LAST_CALL_TIME_NOT_FOUND"
            25 -> "CALL_LAST_TIME_NOT_SET_IN_JSON"
            26 -> "CALL_LAST_TIME_NEITHER_SET_NOR_FOUND"
            else -> throw NullPointerException()
        }
        // Reached only for codes 1 to 26; a code such as 0 or 27 throws in the when above, so
        // nothing is logged.
        CallHelper.logWithData(eventTag, fields)
    }

    /**
     * Logs screen codes 1 to 21 by tag, and the codes 2, 4, 6 and 8 also send a structured
     * ScreenAnalytics event after the text log.
     */
    @JvmStatic
    fun logCallScreenEvent(eventType: Int, fields: Map<String, Any>?) {
        val eventTag: String = when (eventType) {
            1 -> "CALL_LOG_DELAY_SCREEN_SHOWN"
            2 -> "CALL_LOG_DELAY_SCREEN_CLOSED_WITH_NO_ACTION"
            3 -> "CALL_LOG_MULTIPLE_RECORDS_SCREEN_SHOWN"
            4 -> "CALL_LOG_MULTIPLE_RECORDS_SCREEN_CLOSED_WITH_NO_ACTION"
            5 -> "CALL_LOG_PROMPT_SCREEN_SHOWN"
            6 -> "CALL_LOG_PROMPT_SCREEN_CLOSED_WITH_NO_ACTION"
            7 -> "SCHEDULED_CALL_LOG_SCREEN_SHOWN"
            8 -> "SCHEDULED_CALL_LOG_SCREEN_CLOSED_WITH_NO_ACTION"
            9 -> "UNKNOWN_CALL_AFTER_ACTION_SCREEN_SHOWN"
            10 -> "UNKNOWN_CALL_AFTER_ACTION_DO_NOT_SHOW_CHECKED"
            11 -> "UNKNOWN_CALL_AFTER_ACTION_DO_NOT_SHOW_UN_CHECKED"
            12 -> "UNKNOWN_CALL_AFTER_ACTION_DISABLED"
            13 -> "UNKNOWN_CALL_AFTER_ACTION_SCREEN_CLOSED_WITH_NO_ACTION"
            14 -> "FOLLOW_UP_AFTER_ACTION_SCREEN_SHOWN"
            15 -> "FOLLOW_UP_AFTER_ACTION_INVALID_RECORD_ID"
            16 -> "FOLLOW_UP_AFTER_ACTION_SCREEN_CLOSED_WITH_NO_ACTION"
            17 -> "SCHEDULED_CALL_REMINDER_SCREEN_SHOWN"
            18 -> "SCHEDULED_CALL_REMINDER_DISABLED"
            19 -> "SCHEDULED_CALL_REMINDER_DO_NOT_SHOW_CHECKED"
            20 -> "SCHEDULED_CALL_REMINDER_DO_NOT_SHOW_UN_CHECKED"
            21 -> "SCHEDULED_CALL_REMINDER_SCREEN_CLOSED_WITH_NO_ACTION"
            else -> throw NullPointerException()
        }
        CallHelper.logWithData(eventTag, fields)


        // Only these four codes send an event, each with SUCCESS and NO_ACTION; every other code,
        // including the closed-with-no-action codes 13, 16 and 21, gets only the text log.
        when (eventType) {
            2 ->{
                // Each branch fills ScreenAnalytics.eventTracker with updateEvent and then calls
                // dispatch, and the branches differ only in the screen name.
                ScreenAnalytics.eventTracker.apply {
                    updateEvent(
                        screen = "DELAY_ISSUE_SCREEN",
                        categoryName = "SUCCESS",
                        extra = "NO_ACTION",
                    )
                    dispatch()
                }
            }
            4 -> {
                ScreenAnalytics.eventTracker.apply {
                    updateEvent(
                        screen = "MULTIPLE_RECORDS_SCREEN",
                        categoryName = "SUCCESS",
                        extra = "NO_ACTION",
                    )
                    dispatch()
                }
            }
            6 -> {
                ScreenAnalytics.eventTracker.apply {
                    updateEvent(
                        screen = "LOG_PROMPT_SCREEN",
                        categoryName = "SUCCESS",
                        extra = "NO_ACTION",
                    )
                    dispatch()
                }
            }
            8 -> {
                ScreenAnalytics.eventTracker.apply {
                    updateEvent(
                        screen = "SCHEDULED_CALL_LOG_SCREEN",
                        categoryName = "SUCCESS",
                        extra = "NO_ACTION",
                    )
                    dispatch()
                }
            }
        }
    }
    /**
     * The tag joins the screen name and action with no separator, so type 1 with action CLOSE_ICON
     * logs as CALL_LOG_DELAY_SCREENCLOSE_ICON; type 0 or 8 throws before logging.
     */
    @JvmStatic
    fun logCallScreenAction(callScreenEventType: Int, action: String, fields: Map<String, Any>?) {
        val screenName = when (callScreenEventType) {
            1 -> "CALL_LOG_DELAY_SCREEN"
            2 -> "CALL_LOG_MULTIPLE_RECORDS_SCREEN"
            3 -> "CALL_LOG_PROMPT_SCREEN"
            4 -> "SCHEDULED_CALL_LOG_SCREEN"
            5 -> "UNKNOWN_CALL_AFTER_ACTION_SCREEN"
            6 -> "FOLLOW_UP_AFTER_ACTION_SCREEN"
            7 -> "SCHEDULED_CALL_REMINDER_SCREEN"
            else -> throw NullPointerException()
        }
        CallHelper.logWithData(screenName + action, fields)

        // Only types 1 to 4 also report to ScreenAnalytics, and only for the exact, case-sensitive
        // action strings listed; any other string, and types 5 to 7, stop after the text log.
        when (callScreenEventType) {
            1 -> {
                when (action) {
                    "CLOSE_ICON" -> {
                        ScreenAnalytics.logCallDelayAction(CallDelayAction.CLOSE_ICON)
                    }
                    "MANUAL_LOG" -> {
                        ScreenAnalytics.logCallDelayAction(CallDelayAction.MANUAL_LOG)
                    }
                    "SELECT_RECORD" -> {
                        ScreenAnalytics.logCallDelayAction(CallDelayAction.SELECT_RECORD)
                    }
                }
            }
            3 -> {
                when (action) {
                    "CLOSE_ICON" -> {
                        ScreenAnalytics.logMultipleRecordsAction(MultipleRecordsAction.CLOSE_ICON)
                    }
                    "LOG_CALL" -> {
                        ScreenAnalytics.logMultipleRecordsAction(MultipleRecordsAction.LOG_CALL)
                    }
                    "SELECT_RECORD" -> {
                        ScreenAnalytics.logMultipleRecordsAction(MultipleRecordsAction.SELECT_RECORD)
                    }
                }
            }
            2 -> {
                when (action) {
                    "CLOSE_ICON" -> {
                        ScreenAnalytics.logPromptAction(PromptAction.CLOSE_ICON)
                    }
                    "RECORD_SELECTED" -> {
                        ScreenAnalytics.logPromptAction(PromptAction.RECORD_SELECTED)
                    }
                }
            }
            4 -> {
                when (action) {
                    "CLOSE_ICON" -> {
                        ScreenAnalytics.logReminderAction(ReminderAction.CLOSE_ICON)
                    }
                    "MARK_AS_COMPLETE" -> {
                        ScreenAnalytics.logReminderAction(ReminderAction.MARK_AS_COMPLETE)
                    }
                    "LOG_AS_NEW_CALL" -> {
                        ScreenAnalytics.logReminderAction(ReminderAction.LOG_AS_NEW_CALL)
                    }
                }
            }
        }
    }

    /**
     * Takes codes 1 to 4 only and accepts no fields, so the text log always receives a null map.
     */
    @JvmStatic
    fun logCallerDetailsEvent(callerDetailsEventType: Int) {
        val eventTag: String = when (callerDetailsEventType) {
            1 -> "CALLER_DETAILS_TASK_POST_EXECUTE"
            2 -> "CALLER_DETAILS_TASK_ON_CANCELLED"
            3 -> "CALLER_DETAILS_PERMISSION_REVOKED"
            4 -> "READ_CONTACTS_PERMISSION_REVOKED"
            else -> throw NullPointerException()
        }
        CallHelper.logWithData(eventTag, null)
    }

    /**
     * Writes the tag for codes 1 to 23, then sends at most one structured event: a per-module
     * CALLER_ID_VIEW event for view interaction codes, or a CALLER_ID settings event for the main,
     * phone-book and unknown-caller toggles.
     */
    @JvmStatic
    fun logCallerIdEvent(eventType: Int, fields: Map<String, Any>?) {
        val eventTag: String = when (eventType) {
            1 -> "CALLER_ID_TURNED_ON"
            2 -> "CALLER_ID_TURNED_OFF"
            3 -> "CALLER_ID_INCOMING_CALL_TURNED_ON"
            4 -> "CALLER_ID_INCOMING_CALL_TURNED_OFF"
            5 -> "CALLER_ID_OUTGOING_CALL_TURNED_ON"
            6 -> "CALLER_ID_OUTGOING_CALL_TURNED_OFF"
            7 -> "SHOW_CALLER_ID_DURING_CALL_TURNED_ON"
            8 -> "SHOW_CALLER_ID_DURING_CALL_TURNED_OFF"
            9 -> "ALLOW_CALLER_ID_FOR_PHONE_BOOK_TURNED_ON"
            10 -> "ALLOW_CALLER_ID_FOR_PHONE_BOOK_TURNED_OFF"
            11 -> "SHOW_LAST_CALL_DETAILS_TURNED_ON"
            12 -> "SHOW_LAST_CALL_DETAILS_TURNED_OFF"
            13 -> "SHOW_UNKNOWN_CALLER_ID_TURNED_ON"
            14 -> "SHOW_UNKNOWN_CALLER_ID_TURNED_OFF"

            15 -> "CALLER_ID_ONBOARD_INITIALLY_PROCEEDED"
            16 -> "CALLER_ID_ONBOARD_INITIALLY_REFUSED"
            17 -> "CALLER_ID_VIEW_CLICKED"
            18 -> "CALLER_ID_VIEW_SWIPE_DISMISSED"
            19 -> "CALLER_ID_VIEW_DISMISSED_BY_CLOSE_BUTTON"
            20 -> "CALLER_ID_VIEW_SHOWN"
            21 -> "CALLER_ID_VIEW_DRAGGED"
            22 -> "CALLER_ID_VIEW_CREATED"
            23 -> "CALLER_ID_VIEW_AUTO_DISMISSED"
            else -> throw NullPointerException()
        }
        CallHelper.logWithData(eventTag, fields)

        // Only the interaction codes 17, 18, 19, 21 and 23 map to an action; 20 (shown) and 22
        // (created) give null and skip the module event.
        val action = when (eventType) {
            17 -> { CallerIdActions.VIEW_CLICKED }
            18 -> { CallerIdActions.SWIPE_DISMISSED }
            19 -> { CallerIdActions.CLOSE_BUTTON_DISMISSED }
            21 -> { CallerIdActions.VIEW_DRAGGED }
            23 -> { CallerIdActions.AUTO_DISMISSED }
            else -> null
        }
        action?.let {
            // A null map or a missing module entry gives null, which becomes an empty name below;
            // a value of another type makes this cast throw.
            val moduleName = fields?.get("module") as String?
            ModuleTracker(moduleName ?: "", 8).apply {
                // Inside apply, this.moduleName is the tracker's own property, not the local
                // moduleName above, and extra carries the action's enum name.
                updateEvent(
                    screen = "CALLER_ID_VIEW",
                    categoryName = "SUCCESS",
                    extra = it.name,
                    subItem = this.moduleName
                )
                dispatch()
            }
        }

        // Caller ID setting toggles are tracked with their sub action and on/off mode
        val params = when (eventType) {
            // Only the main caller ID toggle, codes 1 and 2, calls CrmDataLoader.prepare before
            // its params are built; the phone-book and unknown-caller toggles do not.
            1 -> {
                CrmDataLoader.prepare()
                AnalyticsParam(CallerIdSubAction.CALLER_ID, CallerIdMode.ON)
            }
            2 -> {
                CrmDataLoader.prepare()
                AnalyticsParam(CallerIdSubAction.CALLER_ID, CallerIdMode.OFF)
            }
            9 -> {
                AnalyticsParam(CallerIdSubAction.PHONE_BOOK, CallerIdMode.ON)
            }
            10 -> {
                AnalyticsParam(CallerIdSubAction.PHONE_BOOK, CallerIdMode.OFF)
            }
            13 -> {
                AnalyticsParam(CallerIdSubAction.UNKNOWN_CALLER, CallerIdMode.ON)
            }
            14 -> {
                AnalyticsParam(CallerIdSubAction.UNKNOWN_CALLER, CallerIdMode.OFF)
            }
            else -> {
                // Every other code returns here, including the toggle codes 3 to 8 and 11 to 12,
                // so they send no settings event.
                return
            }
        }
        // The event records the mode as item and the sub action as extra, so code 9 sends item ON
        // with extra PHONE_BOOK, always labelled CLICK.
        ModuleTracker("", 1).apply {
            updateEvent(
                screen = "CALLER_ID",
                categoryName = "SUCCESS",
                item = params.mode.name,
                label = "CLICK",
                extra = params.subAction.name,
                subItem = this.moduleName
            )
            dispatch()
        }
    }

    /**
     * Takes codes 1 to 6 only and logs each without fields; any other code throws before logging.
     */
    @JvmStatic
    fun logCallsAndMessagesEvent(callsAndMessagesEventType: Int) {
        val eventTab: String = when (callsAndMessagesEventType) {
            1 -> "CALLS_AMD_MESSAGES_SCREEN_OPENED"
            2 -> "CALL_LOGGING_PREFERENCE_CLICKED"
            3 -> "CALLER_ID_PREFERENCE_CLICKED"
            4 -> "PHONE_NUMBER_PREFERENCE_CLICKED"
            5 -> "SCHEDULED_CALL_REMINDER_TURNED_ON"
            6 -> "SCHEDULED_CALL_REMINDER_TURNED_OFF"
            else -> throw NullPointerException()
        }
        CallHelper.logWithData(eventTab, null)
    }
}
