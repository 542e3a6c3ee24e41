package com.zoho.mobile.aklist.menulist.common.datamodel

import com.zoho.mobile.aklist.menulist.common.datamodel.MLItem.MLSingleItem.MLTextItem

/**
 * The menu list's selection: the selected item (none when null), and whether the list marks it as
 * selected. The list scrolls to it when it is configured.
 */
data class MLSelection(
    val selectedItem: MLTextItem?,
    val selectionEnabled: Boolean,
)
