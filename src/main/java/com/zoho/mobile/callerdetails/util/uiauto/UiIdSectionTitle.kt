/*
 * Builds a CallLogHelper from the fixed Section_Title tag plus a per-item identifier.
 */
package com.zoho.mobile.callerdetails.util.uiauto

import automation.CallLogHelper

class UiIdSectionTitle(identifier: String) : CallLogHelper("Section_Title", identifier)
