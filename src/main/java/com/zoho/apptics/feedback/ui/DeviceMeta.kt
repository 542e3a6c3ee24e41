/*
 * Groups four string values describing a device and screen: orientation, screen name, type and
 * source.
 */
package com.zoho.apptics.feedback.ui

data class DeviceMeta(
   val orientation:String,
   val screenName:String,
   val type:String,
   val source:String
)
