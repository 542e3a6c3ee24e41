/*
 * Single CallLogHelper instance carrying the constant NumberOf_Selected_Providers identifier.
 */
package com.zoho.mobile.callerdetails.util.uiauto

import automation.CallLogHelper

object UiIdNumberOfSelectedProviders : CallLogHelper("NumberOf_Selected_Providers")
