package drag

/**
 * The onDelta of a draggable state. Kind 5 is the details sheet's: the sheet's content takes the
 * vertical drags (so they reach the sheet's nested scrolling instead of the content) and the
 * delta itself moves nothing.
 */
class DeltaLambda(@JvmField val kind: Int) : (Any?) -> Unit {
    override fun invoke(delta: Any?) {
    }
}
