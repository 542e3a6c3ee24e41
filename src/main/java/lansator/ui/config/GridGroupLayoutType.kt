package lansator.ui.config

/** A grid cell's icon above its label (VERTICAL) or beside it (HORIZONTAL). */
enum class GridGroupLayoutType {
    HORIZONTAL,
    VERTICAL
}
