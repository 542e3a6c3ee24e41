/*
 * Suspends while collecting AppServices.moduleUpdates.ratingUpdates and hands each value to one
 * RatingsCollector's emit. collectLatest cancels an unfinished emit when a newer value arrives.
 */
package com.zoho.apptics.rateus

import com.zoho.apptics.core.AppticsUtils
import app.global.AppServices
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal suspend fun CoroutineScope.collectRatings() {
    AppticsUtils.log()
    val modules = AppServices.moduleUpdates
    modules.ratingUpdates.collectLatest(RatingsCollector()::emit)
}
