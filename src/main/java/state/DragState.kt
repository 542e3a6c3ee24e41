package state

/**
 * The selection and drag state of an edit-list row. ListItemView draws the selection manager's
 * states (SELECTED_ACTIVE, UNSELECTED_ACTIVE, UNSELECTED_INACTIVE) and the end of a drag
 * (DRAG_INACTIVE) as SELECTED, UNSELECTED_SELECTION_ACTIVE, UNSELECTED and NORMAL.
 */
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
