package analyticscore

import android.content.Context
import android.content.SharedPreferences
import com.zoho.apptics.core.engage.EngagementBatch
import com.zoho.apptics.core.engage.EngagementMarker

/**
 * What the analytics module offers the app and its trackers: its settings, the context, and the
 * engagement manager the screens and events go to.
 */
interface AnalyticsModule {
    fun getPreferences(): SharedPreferences

    fun getContext(): Context

    fun addEngagement(engagement: EngagementBatch)

    fun getEngagementMarker(): EngagementMarker
}
