/*
 * Bundles the list, search, info text and optional no-data configurations for one edit list.
 */
package app.editlist.config

import app.search.AKLSearchViewConfig

data class EditListViewConfig(
    val recyclerViewConfig: ELRecyclerViewConfig,
    val searchViewConfig: AKLSearchViewConfig,
    val infoTextConfig: ELInfoConfig,
    val noDataViewConfig: ELNoDataViewConfig?
)
