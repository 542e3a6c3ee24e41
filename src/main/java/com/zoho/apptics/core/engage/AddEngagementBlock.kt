/*
 * Appends each engagement batch to a shared buffer under the mutex, and once the summed batch
 * sizes reach batchSize, builds one payload from the buffer, sends it, then empties the buffer and
 * resets the counter.
 */
package com.zoho.apptics.core.engage

import app.global.AppServices
import com.zoho.apptics.core.AppticsUtils
import kotlinx.coroutines.sync.withLock

internal suspend fun EngagementManager.addEngagementBlock(engagement: EngagementBatch) {
    // Nothing of usage is recorded while the device's consent leaves usage out.
    if (!deviceTrackingState.isUsageTracked) return
    mutex.withLock {
        eventsBatch.add(engagement)
        if (sizeCounter.addAndGet(engagement.size()) >= batchSize) {
            // When the version is archived or the preference is off, the buffer and counter are
            // kept, so every later add retries the flush.
            if (!AppticsUtils.isVersionArchived() &&
                AppServices.prefs.getBoolean("engagement_tracking_status", true)
            ) {
                buildPayload()?.let { sendEvents(it) }
                eventsBatch.clear()
                sizeCounter.set(0)
            } else
                AppticsUtils.devLog()
        }
    }
}
