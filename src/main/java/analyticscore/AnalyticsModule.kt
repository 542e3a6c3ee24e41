package analyticscore

import android.content.Context
import android.content.SharedPreferences
import com.zoho.apptics.core.engage.EngagementBatch
import com.zoho.apptics.core.engage.EngagementMarker

/**
 * The analytics module as its screen tracking reaches it: where engagements go and what they are
 * stored with.
 */
interface AnalyticsModule {
    fun getPreferences(): SharedPreferences

    fun getContext(): Context

    fun addEngagement(engagement: EngagementBatch)

    fun getEngagementMarker(): EngagementMarker
}
