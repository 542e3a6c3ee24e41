/*
 * Single CallLogHelper instance carrying the constant Permission_Description identifier.
 */
package com.zoho.mobile.callerdetails.util.uiauto

import automation.CallLogHelper

object UiIdPermissionDescription : CallLogHelper("Permission_Description")
