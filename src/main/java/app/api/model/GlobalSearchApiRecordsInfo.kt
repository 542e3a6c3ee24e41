/*
 * Per-module search tally; Gson fills each property from the snake_case key in its annotation, and
 * moreRecords carries the "more_records" flag unchanged.
 */
package app.api.model

import com.google.gson.annotations.SerializedName

data class GlobalSearchApiRecordsInfo(
    @SerializedName("module") val module: GlobalSearchApiModuleInfo,
    @SerializedName("count") val count: Int,
    @SerializedName("total_records_count") val totalRecordsCount: Int,
    @SerializedName("more_records") val moreRecords: Boolean
)
