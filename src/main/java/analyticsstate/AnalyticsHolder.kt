package analyticsstate

import android.app.Activity
import analyticscore.AnalyticsRegistry
import app.analytics.ScreenEvent
import com.zoho.apptics.core.AppticsComponent
import com.zoho.apptics.core.lifecycle.ActivityCodeListener
import com.zoho.apptics.core.lifecycle.ActivityLifecycleEvent
import com.zoho.apptics.core.lifecycle.ActivityLifecycleListener

/**
 * The analytics module's lifecycle listeners.
 */
object AnalyticsHolder {

    /**
     * Records each activity as a screen: it opens when the activity resumes and is handed to the
     * engagement batch when the activity pauses.
     */
    val activityLifecycle: ActivityLifecycleListener = object : ActivityLifecycleListener {
        private var open: ScreenEvent? = null

        override fun onActivityEvent(activity: Activity, event: Int) {
            when (ActivityLifecycleEvent.of(event)) {
                ActivityLifecycleEvent.RESUME -> open = ScreenEvent(activity.javaClass.name).apply {
                    startTime = System.currentTimeMillis()
                    sessionStartTime = AppticsComponent.sessionStartTime
                    orientation = activity.resources.configuration.orientation
                }
                ActivityLifecycleEvent.PAUSED -> {
                    val screen = open?.takeIf { it.screenName == activity.javaClass.name } ?: return
                    open = null
                    screen.endTime = System.currentTimeMillis()
                    AnalyticsRegistry.module.addEngagement(screen)
                }
                ActivityLifecycleEvent.UNKNOWN -> Unit
            }
        }
    }

    /**
     * The app's sessions (foreground to background) are recorded by the core's lifecycle
     * callbacks, so analytics adds no listener of its own for these events.
     */
    val appLifecycle: ActivityCodeListener? = null
}
