package analyticscore

import com.zoho.apptics.analytics.AnalyticsModuleImpl

/**
 * Which automatic tracking the analytics module does: screens from the activities' lifecycle and
 * the app's own foreground/background events. Both are on unless the app turns them off.
 */
object AnalyticsRegistry {
    @Volatile
    var activityTrackingEnabled: Boolean = true

    @Volatile
    var appTrackingEnabled: Boolean = true

    val module: AnalyticsModule
        get() = AnalyticsModuleImpl
}
