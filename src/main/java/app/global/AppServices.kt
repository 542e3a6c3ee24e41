/*
 * Holds the application context and a set of service objects for the apptics core, each created
 * lazily by its own factory on first access. Kotlin's default synchronized lazy runs each factory
 * once, even under concurrent access. The typed getters cast the lazy value, so a factory
 * returning another type fails with ClassCastException at the getter, not at creation. appContext
 * must be assigned before requireAppContext or prepare is called.
 */
package app.global

import android.content.Context
import android.content.SharedPreferences
import com.zoho.apptics.core.d_2
import com.zoho.apptics.core.device.u_2
import com.zoho.apptics.core.device.z_2
import com.zoho.apptics.core.moduleupdates.h_2
import com.zoho.apptics.core.network.c_2
import com.zoho.apptics.core.remotelogging.f_2
import com.zoho.apptics.core.user.x_2

internal object AppServices{
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     * isAppContextInitialized checks for that without throwing.
     */
    lateinit var appContext: Context

    fun isAppContextInitialized(): Boolean = ::appContext.isInitialized

    fun requireAppContext(): Context = appContext

    /** Reads the application context that a request's settings come from, before one is built. */
    fun prepare() {
        // Its only effect is this access, so it throws when no context has been set.
        requireAppContext()
    }
    val configLazy = lazy {
        NetworkClientFactory.invoke()
    }
    
    val taskLazy = lazy {
        SyncFactory.invoke()
    }
    
    val jobLazy = lazy {
        ExceptionLoggerFactory.invoke()
    }
    /**
     * Unlike the other typed getters, exceptionHandler and remoteLogger return the lazy value
     * without a cast.
     */
    val exceptionHandler: com.zoho.apptics.core.exceptions.o_2
        get() = jobLazy.value
    
    val sessionLazy = lazy {
        CoreStateFactory.invoke()
    }
    
    val coreLazy = lazy {
        CoreFactory.invoke()
    }
    val core: d_2
        get() = coreLazy.value as d_2
    
    val eventLazy = lazy {
        CoreSettingsFactory.invoke()
    }
    
    val prefsLazy = lazy {
        PreferencesFactory.invoke()
    }
    val prefs: SharedPreferences
        get() = prefsLazy.value as SharedPreferences
    
    val errorLazy = lazy {
        AppticsCoreFactory.invoke()
    }
    
    val deviceStateLazy = lazy {
        DeviceInfoFactory.invoke()
    }
    val deviceState: z_2
        get() = deviceStateLazy.value as z_2
    
    val deviceLazy = lazy {
        DeviceFactory.invoke()
    }
    val device: u_2
        get() = deviceLazy.value as u_2
    /**
     * deviceInfo returns the same object as device, so both share one DeviceFactory instance.
     */
    val deviceInfo: u_2
        get() = device
    
    val storageLazy = lazy {
        ExceptionReporterFactory.invoke()
    }
    
    val userLazy = lazy {
        UserFactory.invoke()
    }
    val user: x_2
        get() = userLazy.value as x_2
    
    val networkLazy = lazy {
        NetworkFactory.invoke()
    }
    val network: c_2
        get() = networkLazy.value as c_2
    
    val pushLazy = lazy {
        JwtFactory.invoke()
    }
    
    val stateLazy = lazy {
        MigrationFactory.invoke()
    }
    
    val tokenLazy = lazy {
        KeyStoreFactory.invoke()
    }
    
    val logLazy = lazy {
        PnsFactory.invoke()
    }
    
    val cacheLazy = lazy {
        JwtManagerFactory.invoke()
    }
    
    val moduleUpdatesLazy = lazy {
        ModuleUpdatesFactory.invoke()
    }
    val moduleUpdates: h_2
        get() = moduleUpdatesLazy.value as h_2
    
    val bootLazy = lazy {
        ExceptionsFactory.invoke()
    }
    
    val reportLazy = lazy {
        EngageFactory.invoke()
    }
    
    val syncLazy = lazy {
        RemoteLoggingFactory.invoke()
    }
    val remoteLogger: f_2
        get() = syncLazy.value
    
    val routeLazy = lazy {
        FeedbackFactory.invoke()
    }
    
    /**
     * Captured once when AppServices is first initialized. It keeps whatever default handler was
     * installed at that moment, even if that handler is replaced later.
     */
    val defaultExceptionHandler: Thread.UncaughtExceptionHandler? =
        Thread.getDefaultUncaughtExceptionHandler()
    
    val alarmLazy = lazy {
        JwtTokenFactory.invoke()
    }
    
    val timerLazy = lazy {
        LifecycleFactory.invoke()
    }
}
