package analyticscore

import com.zoho.apptics.analytics.AnalyticsModuleImpl

/**
 * Whether the analytics module follows the app's activities (one screen engagement per visit)
 * and the app's foreground and background changes; both are on unless the app turns them off.
 */
object AnalyticsRegistry {
    @Volatile
    var activityTrackingEnabled: Boolean = true

    @Volatile
    var appTrackingEnabled: Boolean = true

    val module: AnalyticsModule
        get() = AnalyticsModuleImpl
}
