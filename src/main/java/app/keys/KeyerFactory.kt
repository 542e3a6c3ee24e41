package app.keys

/** Creates a keyer for each caller. */
interface KeyerFactory {
    fun createKeyer(): Any
}
