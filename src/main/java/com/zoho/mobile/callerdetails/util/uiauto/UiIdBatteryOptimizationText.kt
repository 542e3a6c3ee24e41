/*
 * Single CallLogHelper instance carrying the constant BatteryOptimization_Text identifier.
 */
package com.zoho.mobile.callerdetails.util.uiauto

import automation.CallLogHelper

object UiIdBatteryOptimizationText : CallLogHelper("BatteryOptimization_Text")
