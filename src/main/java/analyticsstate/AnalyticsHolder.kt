package analyticsstate

import analyticscore.AnalyticsRegistry
import android.app.Activity
import android.content.Context
import android.os.BatteryManager
import app.analytics.ScreenEvent
import com.zoho.apptics.core.AppticsComponent
import com.zoho.apptics.core.AppticsCoreUtils
import com.zoho.apptics.core.AppticsUtils
import com.zoho.apptics.core.lifecycle.ActivityCodeListener
import com.zoho.apptics.core.lifecycle.ActivityLifecycleEvent
import com.zoho.apptics.core.lifecycle.ActivityLifecycleListener
import java.util.WeakHashMap

/**
 * The analytics module's lifecycle listeners. Each activity visit, from resume to pause, becomes
 * one screen engagement; sessions themselves are recorded by the core when the app goes to the
 * background.
 */
object AnalyticsHolder {

    private val openScreens = WeakHashMap<Activity, ScreenEvent>()

    val activityLifecycle: ActivityLifecycleListener = ActivityLifecycleListener { activity, event ->
        when (ActivityLifecycleEvent.of(event)) {
            ActivityLifecycleEvent.RESUME -> synchronized(openScreens) {
                openScreens[activity] = ScreenEvent(activity.javaClass.name).apply {
                    startTime = System.currentTimeMillis()
                    sessionStartTime = AppticsComponent.sessionStartTime
                    networkStatus = AppticsUtils.getConnectionStatus()
                    serviceProvider = AppticsCoreUtils.getServiceProvider(activity)
                    orientation = AppticsUtils.screenOrientation()
                    batteryIn = batteryLevel(activity)
                    edge = AppticsUtils.getMobileNetworkType()
                }
            }

            ActivityLifecycleEvent.PAUSED -> {
                val screen = synchronized(openScreens) { openScreens.remove(activity) } ?: return@ActivityLifecycleListener
                screen.endTime = System.currentTimeMillis()
                screen.batteryOut = batteryLevel(activity)
                AnalyticsRegistry.module.addEngagement(screen)
            }

            ActivityLifecycleEvent.UNKNOWN -> {}
        }
    }

    /**
     * Foreground (1) and background (2) changes need nothing more here: the core starts and ends
     * the session itself.
     */
    val appLifecycle: ActivityCodeListener = ActivityCodeListener { }

    private fun batteryLevel(context: Context): Int =
        (context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager?)
            ?.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY) ?: -1
}
