package com.zoho.zcaller.ui

/**
 * Lets coroutine code call resolveStartScreen. It does no other work.
 */
suspend fun LaunchCheckCoroutine(launchActivity: LaunchActivity) {
    launchActivity.resolveStartScreen()
}
