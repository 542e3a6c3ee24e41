/*
 * Single CallLogHelper instance carrying the constant NumberOf_Selected_Providers_Container
 * identifier.
 */
package com.zoho.mobile.callerdetails.util.uiauto

import automation.CallLogHelper

object UiIdNumberOfSelectedProvidersContainer : CallLogHelper("NumberOf_Selected_Providers_Container")
