/*
 * Builds a CallLogHelper from the fixed Provider_Name tag plus a per-item identifier.
 */
package com.zoho.mobile.callerdetails.util.uiauto

import automation.CallLogHelper

class UiIdProviderAppName(identifier: String) : CallLogHelper("Provider_Name", identifier)
