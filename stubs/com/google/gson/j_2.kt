// Stand-in for an R8-renamed library type: Gson's Gson under its shrunk name, with the shrunk
// fromJson the code calls (arguments in the shrunk order). Gson is final, so this holds a real
// Gson and hands on to it.
package com.google.gson

class j_2 {
    @JvmField
    val u: Gson = Gson()

    /** Gson.fromJson(json, classOfT) */
    fun <T> b(classOfT: Class<T>, json: String?): T? = u.fromJson(json, classOfT)
}
