/*
 * Every call throws IllegalStateException, because Kotlin's error() throws it with the given
 * message.
 */
package app.lifecycle

import androidx.lifecycle.LifecycleOwner

object MissingLifecycleOwnerProvider : () -> LifecycleOwner {
    override fun invoke(): LifecycleOwner {
        error("CompositionLocal LocalLifecycleOwner not present")
    }
}
