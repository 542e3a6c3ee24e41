/*
 * Single CallLogHelper instance carrying the constant Permission_Expand identifier.
 */
package com.zoho.mobile.callerdetails.util.uiauto

import automation.CallLogHelper

object UiIdPermissionExpand : CallLogHelper("Permission_Expand")
