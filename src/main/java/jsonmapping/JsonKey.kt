package jsonmapping

/** The JSON name of a field of the CRM API models; Gson reads it when it maps a response. */
typealias JsonKey = com.google.gson.annotations.SerializedName
