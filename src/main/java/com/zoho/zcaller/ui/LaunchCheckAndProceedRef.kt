package com.zoho.zcaller.ui

/**
 * Exposes resolveStartScreen to callers that expect a plain no-argument function.
 */
class LaunchCheckAndProceedRef(private val launchActivity: LaunchActivity) : () -> Unit
{
    override fun invoke()
    {
        launchActivity.resolveStartScreen()
    }
}
