/*
 * Reads CACHED_CALL_ID from the launching intent. The -1 default, whether from an absent extra or
 * a stored -1, becomes null.
 */
package com.zoho.mobile.callerdetails.ui

class CachedCallIdProvider(
    private val activity: BaseCallDetailsActivity
) : Function0<Long?> {
    override fun invoke(): Long? =
        activity.intent.getLongExtra("CACHED_CALL_ID", -1L)
            .takeIf { it != -1L }
}
