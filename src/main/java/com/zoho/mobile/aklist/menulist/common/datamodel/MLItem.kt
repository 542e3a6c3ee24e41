package com.zoho.mobile.aklist.menulist.common.datamodel

import lansator.ui.model.GridGroupPreference
import lansator.ui.model.MLGroupHeaderUIModel

/**
 * An entry of the menu list: a group of single items, shown as a list or a grid section, or a
 * single item on its own.
 */
sealed class MLItem {

    /**
     * A titled group. [isExpanded] tells whether its items are shown, [isGridView] whether they
     * are laid out as a grid in the [style] of [GridGroupPreference].
     */
    data class MLGroupItem(
        val id: String,
        val displayName: String?,
        val items: ArrayList<MLSingleItem>,
        var isExpanded: Boolean = true,
        val style: GridGroupPreference = GridGroupPreference(),
        var isGridView: Boolean = false,
        val groupHeaderUIModel: MLGroupHeaderUIModel? = null,
    ) : MLItem()

    /** One selectable row, found by its [id] and searched by its [text]. */
    sealed class MLSingleItem : MLItem() {
        abstract val id: String
        abstract val text: String

        /** The row as the plain text item that the list binds. */
        fun toTextItem(): MLTextItem = this as? MLTextItem ?: MLTextItem(id, text)

        data class MLTextItem(override val id: String, override val text: String) : MLSingleItem()
        data class MLDualTextItem(override val id: String, override val text: String) : MLSingleItem()
        data class MLDualTextWithButtonItem(override val id: String, override val text: String) : MLSingleItem()
        data class MLDualTextWithSwitchItem(override val id: String, override val text: String) : MLSingleItem()
        data class MLIconDualTextItem(override val id: String, override val text: String) : MLSingleItem()
        data class MLIconDualTextWithButtonItem(override val id: String, override val text: String) : MLSingleItem()
        data class MLIconDualTextWithSwitchItem(override val id: String, override val text: String) : MLSingleItem()
        data class MLIconTextItem(override val id: String, override val text: String) : MLSingleItem()
        data class MLIconTextWithButtonItem(override val id: String, override val text: String) : MLSingleItem()
        data class MLIconTextWithSwitchItem(override val id: String, override val text: String) : MLSingleItem()
        data class MLTextWithButtonItem(override val id: String, override val text: String) : MLSingleItem()
        data class MLTextWithSwitchItem(override val id: String, override val text: String) : MLSingleItem()
    }
}
