/*
 * Builds a CallLogHelper from the fixed NotInstalled tag plus a per-item identifier.
 */
package com.zoho.mobile.callerdetails.util.uiauto

import automation.CallLogHelper

class UiIdNotInstalled(identifier: String) : CallLogHelper("NotInstalled", identifier)
