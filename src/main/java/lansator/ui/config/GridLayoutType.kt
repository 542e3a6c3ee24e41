package lansator.ui.config

/**
 * How a grid group sizes its columns: a fixed number of columns (FixedCount), or as many cells of
 * the fixed cell width as fit the row (Compact).
 */
enum class GridLayoutType {
    FixedCount,
    Compact
}
