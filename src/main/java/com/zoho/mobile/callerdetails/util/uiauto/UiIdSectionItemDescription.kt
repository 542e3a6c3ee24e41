/*
 * Builds a CallLogHelper from the fixed SectionItem_Description tag plus a per-item identifier.
 */
package com.zoho.mobile.callerdetails.util.uiauto

import automation.CallLogHelper

class UiIdSectionItemDescription(identifier: String) : CallLogHelper("SectionItem_Description", identifier)
