/*
 * Summary block of a global search answer; the list is read from the "records_count" key.
 */
package app.api.model

import com.google.gson.annotations.SerializedName

data class GlobalSearchApiInfo(
    @SerializedName("records_count")
    val records: List<GlobalSearchApiRecordsInfo>,
    @SerializedName("total_count") val totalCount: Int
)
