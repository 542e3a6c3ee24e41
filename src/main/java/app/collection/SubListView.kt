package app.collection

import com.google.android.gms.internal.play_billing.J_2

import kotlin.collections.h_2

class SubListView(
    private val list: ReadOnlyList<Any?>,
    private val start: Int,
    private val end: Int,
) : h_2<Any?>(), ReadOnlyList<Any?> {

    override var size: Int
        private set

    /**
     * The view copies nothing and reads through to the source list. Its size is fixed when it is
     * built.
     */
    init {
        // Range check of [start, end) against the source list
        J_2.k(start, end, list.size)
        size = end - start
    }

    override fun subList(fromIndex: Int, toIndex: Int): ReadOnlyList<Any?> {
        J_2.k(fromIndex, toIndex, size)
        // Indices are shifted by start so nested views point straight at the source list. Example:
        // start 2 with subList(1, 3) gives source range [3, 5).
        return SubListView(list, start + fromIndex, start + toIndex)
    }

    override fun get(index: Int): Any? {
        // Index check against this view's size
        J_2.i(index, size)
        // View index 0 maps to source index start.
        return list[start + index]
    }
}
