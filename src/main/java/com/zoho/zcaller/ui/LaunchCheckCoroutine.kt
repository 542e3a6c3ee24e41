package com.zoho.zcaller.ui

/**
 * Lets coroutine code call checkAndProceed. It does no other work.
 */
suspend fun LaunchCheckCoroutine(launchActivity: LaunchActivity) {
    launchActivity.checkAndProceed()
}
