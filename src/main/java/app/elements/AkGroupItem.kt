package app.elements

/** A group header entry of the edit list; GroupItemLayout draws it. */
class AkGroupItem : ListItem
