/*
 * Wraps an announce function as a callable object that forwards each text to it unchanged.
 */
package com.zoho.mobile.aklist.menulist.common.ui.adapter

class AnnounceAccessibilityBridge(
    private val announceForAccessibility: (String) -> Unit,
) : (String) -> Unit {
    override fun invoke(text: String) {
        announceForAccessibility(text)
    }
}
