package app.elements

/**
 * A group entry of the lists: the edit list's GroupItemLayout draws it as a header, the menu
 * list's GroupItemView shows its footer text.
 */
class AkGroupItem(val footerText: String? = null) : ListItem
