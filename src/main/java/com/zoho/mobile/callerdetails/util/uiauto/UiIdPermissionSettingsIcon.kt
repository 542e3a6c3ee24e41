/*
 * Single CallLogHelper instance carrying the constant Permission_SettingsIcon identifier.
 */
package com.zoho.mobile.callerdetails.util.uiauto

import automation.CallLogHelper

object UiIdPermissionSettingsIcon : CallLogHelper("Permission_SettingsIcon")
