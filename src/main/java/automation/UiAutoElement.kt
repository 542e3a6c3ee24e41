package automation

/**
 * An id for UI automation: a fixed element name, optionally followed by the identifier of one item
 * (a provider, a section), joined with '_'. The caller-ID settings screens hand each element's class
 * to the composable that draws it.
 */
abstract class UiAutoElement(vararg parts: String) {
    val id: String = parts.joinToString("_")

    override fun toString(): String = id
}
