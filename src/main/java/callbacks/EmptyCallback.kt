package callbacks

/**
 * A callback that does nothing and returns Unit, whatever its kind. ComposeUtils' contact card
 * keeps one (kind 7) in its slot as the default onClick when the caller passes none.
 */
class EmptyCallback(val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = Unit
}
