/*
 * Single CallLogHelper instance carrying the constant Permission_Text identifier.
 */
package com.zoho.mobile.callerdetails.util.uiauto

import automation.CallLogHelper

object UiIdPermissionText : CallLogHelper("Permission_Text")
