/*
 * Builds a CallLogHelper from the fixed Provider_Checkbox tag plus a per-item identifier.
 */
package com.zoho.mobile.callerdetails.util.uiauto

import automation.CallLogHelper

class UiIdProviderAppCheckbox(identifier: String) : CallLogHelper("Provider_Checkbox", identifier)
