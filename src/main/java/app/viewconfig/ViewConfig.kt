/*
 * Groups the list, search and optional empty-view configs; equality and hashing come from the data
 * class, while toString is rewritten.
 */
package app.viewconfig

data class ViewConfig(
    val recyclerViewConfig: RecyclerViewConfig,
    val searchViewConfig: SearchViewConfig,
    val noDataViewConfig: NoDataViewConfig?
) {
    override fun toString(): String =
        "MLViewConfig(recyclerViewConfig=$recyclerViewConfig, searchViewConfig=$searchViewConfig" +
            ", noDataViewConfig=$noDataViewConfig)"
}
