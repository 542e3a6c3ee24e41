package com.zoho.apptics.core

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import app.global.AppServices
import com.zoho.apptics.core.lifecycle.ActivityCodeListener
import com.zoho.apptics.core.lifecycle.ActivityLifecycleListener
import com.zoho.apptics.core.lifecycle.FragmentLifecycleListener
import semaphore.SemaphoreInit
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean

abstract class SdkState {


    private var preferences : SharedPreferences? = null



    abstract val key: AppticsFeature

    /**
     * The same key, under the name the rate-us dialog reads.
     */
    fun getFeature(): AppticsFeature = key

    /**
     * Each provider runs only on the first read of its value, and the result is then reused.
     */
    val engagementManagerLazy = lazy(EngageManagerProvider)
    val lifeCycleDispatcherLazy = lazy(ExceptionManagerProvider )
    val remoteLoggingLazy = lazy(ExceptionHandlerProvider)
    val pnsManagerLazy = lazy(PnsManagerProvider)
    private val remoteLoggingSyncLazy = lazy(RemoteLoggingProvider)
    val feedbackManagerLazy = lazy(FeedbackManagerProvider)

    /**
     * Two states are equal when their keys match, even if the subclasses differ, so sets hold one
     * state per feature.
     */
    override fun equals(other: Any?): Boolean {
        return other != null && other is SdkState && other.key == key
    }

    override fun hashCode(): Int {
        return key.hashCode()
    }


    companion object {

        internal fun getCurrentActivity():Activity?{
            return AppServices.timerLazy.value.currentActivity?.get()
        }

        /**
         * The registered modules, one per feature.
         */
        @JvmField
        val listeners = linkedSetOf<SdkState>()

        @JvmField
        val modules = listeners

        /**
         * Theme the SDK's screens and dialogs use; 0 keeps the activity's own.
         */
        var themeResId: Int = 0
        val dialogTheme: Int
            get() = themeResId

        /**
         * The anonymity the app ships with (apptics_anonymity), which the start reads into
         * lastSessionId: 0 offers no tracking without personal details.
         */
        val trackingMode: Int
            get() = lastSessionId

        var isDebugEnabled = false

        /**
         * The app state read by the stats worker before a background sync.
         */
        var appState: Int = 0

        fun findVersionCode(featureCategory: FeatureCategory): Int? = AppticsUtils.findVersionCode(featureCategory)

        /**
         * The language of the app's current configuration, for example "en".
         */
        fun getLanguageCode(context: Context): String {
            val locales = context.resources.configuration.locales
            return if (locales.isEmpty) java.util.Locale.getDefault().language else locales[0].language
        }

        var sessionStartTime: Long = 0L
        var activeCount: Int = 0
        var resumeCount: Int=0
        var isForeground: Boolean = false
        var isInitialized = false
        val initialized = AtomicBoolean(false)

        /**
         * Runs once, on first use of the companion, before any of these fields are read.
         */
        init {
            SemaphoreInit.setup()
        }

        // The modules' lifecycle callbacks: app event codes, activity events and fragment events.
        val pendingEvents = ArrayList<ActivityCodeListener>()
        val queuedEvents = ArrayList<ActivityLifecycleListener>()
        val sentEvents = ArrayList<FragmentLifecycleListener>()
        var lastActivityId = -1
        var lastSessionId = -1

    }

    abstract val appCallbacks: ActivityCodeListener?
    abstract val processCallbacks: FragmentLifecycleListener?
    abstract val activityCallbacks: ActivityLifecycleListener?
    abstract fun reset()
    /**
     * Only the first call opens a file; later calls return that same file even for a different
     * userName.
     */
    fun getSharedPreferences(userName: String): SharedPreferences {
        if(preferences==null) {
            val context =  AppServices.appContext
            preferences = context.getSharedPreferences(userName, Context.MODE_PRIVATE)
        }
        return preferences!!
    }



}
