package com.zoho.apptics.core

import android.content.Context
import android.content.ContextWrapper

/**
 * The context the SDK's screens and dialogs attach: the app's own context, through which their
 * resources and configuration are looked up.
 */
class AppticsContextWrapper(base: Context) : ContextWrapper(base)
