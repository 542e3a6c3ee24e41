package itemdata

/** What a grid section's bind brings: whether the group's grid preference replaces the one in use. */
data class DataSetInfo(val shouldUpdateGroup: Boolean)
