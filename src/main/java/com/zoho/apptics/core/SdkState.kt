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

internal abstract class SdkState {


    private var preferences : SharedPreferences? = null



    abstract fun getKey(): AppticsFeature

    /**
     * Each provider runs only on the first read of its value, and the result is then reused.
     */
    val engagementManagerLazy = lazy(EngageManagerProvider)
    val lifeCycleDispatcherLazy = lazy(ExceptionManagerProvider )
    val remoteLoggingLazy = lazy(ExceptionHandlerProvider)
    private val pnsManagerLazy = lazy(PnsManagerProvider)
    private val remoteLoggingSyncLazy = lazy(RemoteLoggingProvider)
    val feedbackManagerLazy = lazy(FeedbackManagerProvider)

    /**
     * Two states are equal when their keys match, even if the subclasses differ, so sets hold one
     * state per feature.
     */
    override fun equals(other: Any?): Boolean {
        return other != null && other is SdkState && other.getKey() == getKey()
    }

    override fun hashCode(): Int {
        return getKey().hashCode()
    }


    companion object {

        internal fun getCurrentActivity():Activity?{
            return AppServices.timerLazy.value.currentActivity?.get()
        }

        val listeners = linkedSetOf<Any>()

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

        val pendingEvents = ArrayList<Any>()
        val queuedEvents = ArrayList<Any>()
        val sentEvents = ArrayList<Any>()
        var lastActivityId = -1
        var lastSessionId = -1

    }

    abstract fun getAppCallbacks(): ActivityCodeListener
    abstract fun getProcessCallbacks():FragmentLifecycleListener
    abstract fun getActivityCallbacks():ActivityLifecycleListener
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
