/*
 * Single CallLogHelper instance carrying the constant BatteryOptimization_Button identifier.
 */
package com.zoho.mobile.callerdetails.util.uiauto

import automation.CallLogHelper

object UiIdBatteryOptimizationButton : CallLogHelper("BatteryOptimization_Button")
