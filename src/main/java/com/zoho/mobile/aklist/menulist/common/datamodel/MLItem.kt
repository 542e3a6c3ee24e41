package com.zoho.mobile.aklist.menulist.common.datamodel

import app.elements.AkGroupItem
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
    ) : MLItem() {
        /**
         * The group as the section views draw it: its name as the header title, list or grid as
         * [isGridView] says, and no footer text.
         */
        fun toGroupItem(): AkGroupItem = AkGroupItem(
            id = id,
            title = displayName,
            isExpanded = isExpanded,
            isShowingAsList = !isGridView,
            gridGroupPreference = style,
        )
    }

    /** One selectable row, found by its [id] and searched by its [text]. */
    sealed class MLSingleItem : MLItem() {
        abstract val id: String
        abstract val text: String

        /** The row as the plain text item that the list binds. */
        fun toTextItem(): MLTextItem = this as? MLTextItem ?: MLTextItem(id, text)

        data class MLTextItem(override val id: String, override val text: String) : MLSingleItem()

        // The other row kinds that the menu list's holders are made for. The plain text item is
        // the only single item the list holds; the adapter only casts to these.
        data class MLDualTextItem(val id: String, val text: String)
        data class MLDualTextWithButtonItem(val id: String, val text: String)
        data class MLDualTextWithSwitchItem(val id: String, val text: String)
        data class MLIconDualTextItem(val id: String, val text: String)
        data class MLIconDualTextWithButtonItem(val id: String, val text: String)
        data class MLIconDualTextWithSwitchItem(val id: String, val text: String)
        data class MLIconTextItem(val id: String, val text: String)
        data class MLIconTextWithButtonItem(val id: String, val text: String)
        data class MLIconTextWithSwitchItem(val id: String, val text: String)
        data class MLTextWithButtonItem(val id: String, val text: String)
        data class MLTextWithSwitchItem(val id: String, val text: String)
    }
}
