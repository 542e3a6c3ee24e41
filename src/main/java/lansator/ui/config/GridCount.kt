package lansator.ui.config

/** The number of columns of a grid group, or as many as the width allows (DependsOnWidth). */
enum class GridCount {
    Two,
    Three,
    Four,
    Five,
    DependsOnWidth
}
