package textutil

/** String joins that the network code uses to build request addresses. */
object StringFormatter {
    /** [base] + [path] + [query]: the address of a call whose parameters are already encoded. */
    @JvmStatic
    fun buildUrl(base: String, path: String, query: String): String = base + path + query
}
