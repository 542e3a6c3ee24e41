package com.zoho.mobile.callerdetails.ui.compose

/**
 * Supplies a zero-argument function that does nothing, passed as an action in
 * ComposedInteractionModifier.
 */
internal object NoOpDefaultAction : () -> Unit {
    override fun invoke(){
        // No Impl.
    }
}
