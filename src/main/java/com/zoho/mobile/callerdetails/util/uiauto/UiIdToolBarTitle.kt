/*
 * Single CallLogHelper instance carrying the constant ToolbarTitle identifier.
 */
package com.zoho.mobile.callerdetails.util.uiauto

import automation.CallLogHelper

object UiIdToolBarTitle : CallLogHelper("ToolbarTitle")
