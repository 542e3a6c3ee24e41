/*
 * Builds a CallLogHelper from the fixed SectionItem_Title tag plus a per-item identifier.
 */
package com.zoho.mobile.callerdetails.util.uiauto

import automation.CallLogHelper

class UiIdSectionItemTitle(identifier: String) : CallLogHelper("SectionItem_Title", identifier)
