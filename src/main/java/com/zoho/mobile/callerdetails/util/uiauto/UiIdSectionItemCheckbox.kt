/*
 * Builds a CallLogHelper from the fixed SectionItem_Checkbox tag plus a per-item identifier.
 */
package com.zoho.mobile.callerdetails.util.uiauto

import automation.CallLogHelper

class UiIdSectionItemCheckbox(identifier: String) : CallLogHelper("SectionItem_Checkbox", identifier)
