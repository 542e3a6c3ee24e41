/*
 * Single CallLogHelper instance carrying the constant Permission_SettingsButton identifier.
 */
package com.zoho.mobile.callerdetails.util.uiauto

import automation.CallLogHelper

object UiIdPermissionSettingsButton : CallLogHelper("Permission_SettingsButton")
