/*
 * Adapts DeepLinkingActivity.loaderVisibility to a (Boolean) -> Unit callback.
 */
package com.zoho.zcaller.ui

class DeepLinkLoaderVisibility(private val activity: DeepLinkingActivity) :
    (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        activity.loaderVisibility(value)
    }
}
