package lansator.ui.config

/** What a grid cell shows: its text, its icon, or both. */
enum class GridSectionViewType {
    TEXT_ONLY,
    BOTH,
    ICON_ONLY
}
