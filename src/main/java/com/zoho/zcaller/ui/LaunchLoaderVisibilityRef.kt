/*
 * Adapts LaunchActivity.loaderVisibility to a (Boolean) -> Unit callback.
 */
package com.zoho.zcaller.ui

class LaunchLoaderVisibilityRef(private val launchActivity: LaunchActivity) :
    (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        launchActivity.loaderVisibility(value)
    }
}
