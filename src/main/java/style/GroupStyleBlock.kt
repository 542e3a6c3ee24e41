package style

/** The row style and the group-header style of the edit list. */
data class GroupStyleBlock(
    val itemStyle: ItemStyle? = null,
    val elStyle: ElStyle? = null
)
