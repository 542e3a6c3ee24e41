/*
 * Adapts LaunchActivity.onLogoutClick to a no-argument function object.
 */
package com.zoho.zcaller.ui

class LaunchLogoutAction(private val launchActivity: LaunchActivity) : () -> Unit
{
    override fun invoke()
    {
        launchActivity.onLogoutClick()
    }
}
