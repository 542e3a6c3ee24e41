package textstyling

import android.widget.TextView
import ui.model.AkColor

/** The menu list's text styling helpers. */
object ClassMappings {
    /** Highlights the search matches in a group title; see [highlight.applyHighlight]. */
    fun applyTextStyle(view: TextView, text: String, query: String, color: AkColor) =
        highlight.applyHighlight(view, text, query, color)
}
