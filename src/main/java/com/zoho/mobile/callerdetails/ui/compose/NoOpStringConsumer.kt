package com.zoho.mobile.callerdetails.ui.compose

/**
 * Shared stateless callback for callers that need a (String) -> Unit but have no use for the text.
 */
object NoOpStringConsumer : (String) -> Unit {
    // Ignores the value on purpose.
    override fun invoke(it: String) {
    }
}
