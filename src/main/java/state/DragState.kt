package state

/** The selection and drag state of an edit-list row, which decides how ListItemView draws it. */
enum class DragState {
    SELECTED,
    UNSELECTED,
    UNSELECTED_SELECTION_ACTIVE,
    HIGHLIGHTED,
    NORMAL,
    SELECTED_ACTIVE,
    UNSELECTED_ACTIVE,
    UNSELECTED_INACTIVE,
    DRAG_INACTIVE
}
