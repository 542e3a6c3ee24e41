/*
 * Wraps LaunchActivity.onLogoutClick as () -> Unit, just as LaunchLogoutAction does.
 */
package com.zoho.zcaller.ui

class LaunchLogoutRef(private val launchActivity: LaunchActivity) : () -> Unit
{
    override fun invoke()
    {
        launchActivity.onLogoutClick()
    }
}
