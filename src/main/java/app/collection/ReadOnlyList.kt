package app.collection

/** A list that does not change; a part of it taken by [subList] is again one. */
interface ReadOnlyList<out E> : List<E> {
    override fun subList(fromIndex: Int, toIndex: Int): ReadOnlyList<E>
}
