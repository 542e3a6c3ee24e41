package app.elements

/** An entry of the edit list: a [SingleItem] row or an [AkGroupItem] header. */
interface ListItem
