/*
 * Single CallLogHelper instance carrying the constant BatteryOptimization_Expand identifier.
 */
package com.zoho.mobile.callerdetails.util.uiauto

import automation.CallLogHelper

object UiIdBatteryOptimizationExpand : CallLogHelper("BatteryOptimization_Expand")
