// Stand-in for the obfuscated name androidx.compose.foundation.lazy.l_2: the LazyListScope implementation
// (LazyListIntervalContent) as lowered list content casts its scope, with c = items(count, key, contentType,
// itemContent) and b = item(key, contentType, content). Part of the Compose bridge: of(scope) is the real scope seen
// as l_2, and content(block) is list content that hands its block that view; both hand every call on to the real
// scope, and the item content is handed the bridge's composer.
package androidx.compose.foundation.lazy

import androidx.compose.BridgeCalls

interface l_2 : LazyListScope {
    /** items(count, key, contentType, itemContent). */
    fun c(count: Int, key: Function1<*, *>?, contentType: Function1<*, *>?, itemContent: Function4<*, *, *, *, *>)

    /** item(key, contentType, content). */
    fun b(key: Any?, contentType: Any?, content: Function3<*, *, *, *>)

    companion object {
        /** The real scope seen as l_2. */
        @JvmStatic
        fun of(scope: LazyListScope): l_2 = scope as? l_2 ?: View(scope)

        /** LazyColumn/LazyRow content that hands the lowered block the scope as l_2. */
        @JvmStatic
        fun content(block: Function1<Any?, Any?>): (LazyListScope) -> Unit = { scope -> block.invoke(of(scope)) }
    }

    private class View(private val real: LazyListScope) : l_2, LazyListScope by real {
        override fun c(count: Int, key: Function1<*, *>?, contentType: Function1<*, *>?, itemContent: Function4<*, *, *, *, *>) =
            BridgeCalls.lazyItems(real, count, key, contentType, itemContent)

        override fun b(key: Any?, contentType: Any?, content: Function3<*, *, *, *>) =
            BridgeCalls.lazyItem(real, key, contentType, content)
    }
}
