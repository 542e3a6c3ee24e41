package com.zoho.apptics.core

/**
 * Told when the ANR rows of an upload were deleted (sent) or updated (kept for a later sync). Like
 * the crash and non-fatal jobs that end the same row work, it refreshes the remote flag.
 */
internal object RowsProcessedListener {
    fun onRowsProcessed() {
        AppticsUtils.refreshRemoteFlag()
    }
}
