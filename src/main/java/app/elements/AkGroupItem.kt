package app.elements

import lansator.ui.model.GridGroupPreference

/**
 * A group entry of the lists: the edit list's GroupItemLayout draws it as a header; the menu list's
 * sections show its [title] in their header (with the expand and list/grid icons for [isExpanded]
 * and [isShowingAsList]) and its [footerText] under its items, a grid section lays its cells out
 * by [gridGroupPreference]. [id] tags the section view.
 */
class AkGroupItem(
    val footerText: String? = null,
    val id: String? = null,
    val title: String? = null,
    var isExpanded: Boolean = true,
    var isShowingAsList: Boolean = true,
    val gridGroupPreference: GridGroupPreference = GridGroupPreference()
) : ListItem
