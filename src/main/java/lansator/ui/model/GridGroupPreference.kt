package lansator.ui.model

import lansator.ui.config.GridCount
import lansator.ui.config.GridGroupLayoutType
import lansator.ui.config.GridLayoutType
import lansator.ui.config.GridSectionViewType

/**
 * How a group shows as a grid: cells laid out [layoutType] (icon above or beside the label), and
 * whether each cell shows its icon, its text or both ([displayType]), and how many columns it has
 * ([gridLayoutType], [gridCount]).
 */
data class GridGroupPreference(
    val layoutType: GridGroupLayoutType = GridGroupLayoutType.VERTICAL,
    val displayType: GridSectionViewType = GridSectionViewType.BOTH,
    val gridLayoutType: GridLayoutType = GridLayoutType.Compact,
    val gridCount: GridCount = GridCount.DependsOnWidth,
)
