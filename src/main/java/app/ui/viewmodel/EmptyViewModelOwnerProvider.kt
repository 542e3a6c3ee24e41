/*
 * A function object with no arguments that always returns null instead of an n0_2.
 */
package app.ui.viewmodel

import androidx.lifecycle.n0_2

object EmptyViewModelOwnerProvider : () -> n0_2? {
    override fun invoke(): n0_2? = null
}
