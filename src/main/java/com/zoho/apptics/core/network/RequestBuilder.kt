package com.zoho.apptics.core.network

import app.global.AppServices
import com.zoho.apptics.core.AppticsCoreUtils
import java.net.URL
import java.net.URLEncoder

data class RequestBuilder(
    var path: String,
    var headers: HashMap<String, String>? = null,
    var queryParams: HashMap<String, String>? = null,
    var body: String? = null,
    var multipart: MultiPartFormData? = null
) {

    /**
     * Writes the query into path itself, so build is meant to run once per builder; the result is
     * then prefixed with baseUrl.
     */
    fun build():  NetworkRequestConfig {
        // add query params to url
        queryParams?.let {
            path += "?"
            var count = 0
            for ((key, value) in it) {
                // Only values are URL-encoded, form style (a space becomes +); keys go in as
                // given.
                path += key + "=" + URLEncoder.encode(value)
                if(count != it.size - 1) {
                    path += "&"
                }
                count++
            }
        }

        AppServices.prepare()
        val newUrl = AppticsCoreUtils.getInstance().baseUrl + path
        return NetworkRequestConfig(URL(newUrl), headers, body, multipart)
    }

    override fun toString(): String {
        return "Builder(path=$path, headers=$headers, queryParams=$queryParams, body=$body, multipart=$multipart)"
    }
}
