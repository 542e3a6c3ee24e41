/*
 * Single CallLogHelper instance carrying the constant BatteryOptimization_Description identifier.
 */
package com.zoho.mobile.callerdetails.util.uiauto

import automation.CallLogHelper

object UiIdBatteryOptimizationDescription : CallLogHelper("BatteryOptimization_Description")
