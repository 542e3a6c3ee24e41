package defaults

import ui.list.RecyclerViewUIModel

/** The menu list's defaults that a caller's recycler model is merged over. */
object DefaultUIModels2 {
    /** The menu list's recycler: nothing set, so the view keeps its own look. */
    val recyclerViewUIModel = RecyclerViewUIModel()
}
