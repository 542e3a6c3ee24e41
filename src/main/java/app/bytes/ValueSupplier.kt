package app.bytes

/** Supplies one value on each call of [get]. */
interface ValueSupplier {
    fun get(): Any?
}
