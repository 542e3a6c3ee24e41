/*
 * Immutable list entry holding an id, an optional leading icon and a display name.
 */
package app.elements

import ui.model.Icon

data class SingleItem (val id:String, val startIcon: Icon?, val displayName: String) :
    ListItem {

    override fun toString(): String {
        return "ELSingleItem(id=$id, startIcon=$startIcon, displayName=$displayName)"
    }

}
