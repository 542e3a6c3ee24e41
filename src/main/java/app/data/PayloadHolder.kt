package app.data

/**
 * The caller-ID overlay's swipe state (kind 1): target is the overlay's touch listener, and flag is
 * set while the overlay slides away after a fling, so that taps are ignored.
 */
open class PayloadHolder(var kind: Int, var target: Any?, var flag: Boolean) {

    constructor(target: Any?, kind: Int) : this(kind, target, false)
}
