// Stand-in for an R8-renamed library type: kotlin.collections.AbstractList under its shrunk name,
// the superclass of a read-only list view. It adds nothing.
package kotlin.collections

abstract class h_2<out E> protected constructor() : AbstractList<E>()
