package com.zoho.apptics.feedback

/**
 * The log tag of the feedback module.
 */
internal const val TAG = "AppticsFeedback"
