package com.zoho.mobile.callerdetails.ui.compose

/** The state of a contact's details sheet, as ScreenItemRenderer caches it; nothing reads a member of it. */
class CallerDetailsState
