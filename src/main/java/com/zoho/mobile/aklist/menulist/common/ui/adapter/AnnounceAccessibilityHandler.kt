/*
 * Adapts a String-consuming function into a callable object that passes every text straight
 * through to it.
 */
package com.zoho.mobile.aklist.menulist.common.ui.adapter

class AnnounceAccessibilityHandler(
    val announceForAccessibility: (String) -> Unit
) : (String) -> Unit {

    override fun invoke(text: String) {
        announceForAccessibility.invoke(text)
    }
}
