package supplier

/** Creates a new, empty list on each call. */
interface ListSupplier {
    fun createList(): Any?
}
