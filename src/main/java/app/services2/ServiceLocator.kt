/*
 * Holds the application context and serves several factory roles. It starts emoji font loading on
 * a single background thread, creates SQLite open helpers in the no-backup directory, returns a
 * context loader and wires an AppComponent from provider wrappers. The companion creates the
 * singleton lazily and checks whether a package is signed with a KnownSignatures entry. initialize
 * passes this object to DispatchRunnable kind 0, which reads appContext back, so appContext must
 * be set beforehand.
 */
package app.services2

import android.content.Context
import android.content.pm.PackageInfo

import app.runtime.DispatchRunnable
import app.runtime.Initializer
import app.runtime.NamedThreadFactory

import com.google.android.gms.common.internal.Preconditions

import com.google.android.gms.internal.play_billing.J_2
import com.zoho.apptics.core.jwt.s_2

import component.AppComponent
import component.CompositeFactory
import component.SystemClockModule

import factory.ValueFactory

import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

import loader.ContextLoader
import loader.Loader
import loader.LoaderFactory
import loader.LoaderRegistry

import persistence.PersistenceFactory

import provider.Providers

import setup.ApplicationFactory

import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration
import androidx.sqlite.db.SupportSQLiteOpenHelper as OpenHelper
import androidx.sqlite.db.SupportSQLiteOpenHelper.Factory as OpenHelperFactory

import sync.SyncFactory

import util.IndexedFactory

import app.data2.AccountRepository

class ServiceLocator : Initializer, LoaderFactory, OpenHelperFactory {

    companion object {
        @JvmField
        var instance: ServiceLocator? = null

        /**
         * Locks on the class so only one instance is created. The first caller's context also
         * fills ContextHolder.context if it is still unset. Later calls return the existing
         * instance and ignore their context argument.
         */
        @JvmStatic
        fun getInstance(context: Context): ServiceLocator {
            Preconditions.checkNotNull(context)
            synchronized(ServiceLocator::class.java) {
                if (instance == null) {
                    val defaultEntry = ContextHolder.defaultEntry
                    synchronized(ContextHolder::class.java) {
                        if (ContextHolder.context == null) {
                            ContextHolder.context = context.applicationContext
                        }
                    }
                    // The Int constructor stores context.applicationContext, not the passed
                    // context.
                    instance = ServiceLocator(context, 0)
                }
            }
            return instance!!
        }

        /**
         * With allowOEM true, only the two named packages are checked for system flags, and any
         * other non-null package keeps trustedOEM true. A trusted package may match any
         * KnownSignatures entry, otherwise only ALL[0]. Null info or null signatures give false.
         */
        @JvmStatic
        fun isTrustedPackage(packageInfo: PackageInfo?, allowOEM: Boolean): Boolean {
            var trustedOEM = allowOEM
            var info = packageInfo
            if (trustedOEM) {
                if (info == null) {
                    trustedOEM = false
                } else if (
                    "com.android.vending" == info.packageName
                    || "com.google.android.gms" == info.packageName
                ) {
                    val appInfo = info.applicationInfo
                    // FLAG_SYSTEM or FLAG_UPDATED_SYSTEM_APP
                    trustedOEM = appInfo != null && appInfo.flags and 129 != 0
                }
            }
            return info != null && info.signatures != null && (
                if (trustedOEM) {
                    matchSignature(info, *KnownSignatures.ALL)
                } else {
                    matchSignature(info, KnownSignatures.ALL[0])
                }
            ) != null
        }

        @JvmStatic
        fun matchSignature(packageInfo: PackageInfo, vararg knownSignatures: KnownSignature): KnownSignature? {
            packageInfo.signatures?.let { signatures ->
                if (signatures.size != 1) {
                    return null
                }
                val currentSignature = AnrStats(signatures[0].toByteArray())
                for (i in knownSignatures.indices) {
                    if (knownSignatures[i] == currentSignature) {
                        return knownSignatures[i]
                    }
                }
                return null
            }
            return null
        }
    }

    var appContext: Context? = null

    /**
     * Keeps the given context unchanged, unlike the Int constructor.
     */
    constructor(context: Context, marker: Byte) {
        appContext = context
    }

    constructor(context: Context, kind: Int) {
        appContext = context.applicationContext
    }

    /**
     * Leaves appContext null, so create() would throw NullPointerException and buildComponents()
     * IllegalStateException.
     */
    constructor()

    override fun initialize(callback: J_2) {
        val threadFactory = NamedThreadFactory("EmojiCompatInitializer")
        // Core size 0, maximum 1 and core timeout allowed: at most one worker thread, which ends
        // after 15 seconds idle, while the unbounded deque queues further tasks.
        val executor = ThreadPoolExecutor(0, 1, 15, TimeUnit.SECONDS, LinkedBlockingDeque(), threadFactory).apply {
            allowCoreThreadTimeOut(true)
        }
        // The executor is passed along so the runnable can set it on the loader and shut it down
        // on failure.
        executor.execute(DispatchRunnable(this, callback, executor, 0))
    }

    // The database lives in the no-backup directory, so it needs a name.
    override fun create(config: Configuration): OpenHelper {
        // The helper uses appContext. Only name and callback are taken from config, and its
        // context is ignored.
        val requireNonNull = appContext!!
        val callback = config.callback
        val name = config.name
        // A null or empty name throws IllegalArgumentException before any helper is built.
        require(!name.isNullOrEmpty()) {
            "Must set a non-null database name to a configuration that uses the no backup directory."
        }
        val noBackupConfig = Configuration(requireNonNull, name, callback, true, false)
        return androidx.sqlite.db.framework.i(
            noBackupConfig.context,
            noBackupConfig.name,
            noBackupConfig.callback,
            noBackupConfig.useNoBackupDirectory
        )
    }

    /**
     * The registry is ignored, and every call returns a new ContextLoader over appContext.
     */
    override fun createComponent(registry: LoaderRegistry): Loader {
        return ContextLoader(appContext, 2)
    }

    /**
     * Builds a new AppComponent on each call. Providers must be created in this order, because
     * each later factory takes earlier ones as arguments.
     */
    fun buildComponents(): AppComponent {
        val localContext = appContext ?: throw IllegalStateException("${Context::class.java.canonicalName} must be set")
        val builder = AppComponent()
        val systemClock = Providers.cached(SystemClockModule.INSTANCE)
        builder.systemClock = systemClock
        val application = ValueFactory(localContext)
        builder.application = application
        val applicationFactory = ApplicationFactory(application, 0)
        val watchdog = Providers.cached(
            kotlin.reflect.jvm.internal.impl.load.kotlin.d_2(application, 9, applicationFactory)
        )
        builder.watchdog = watchdog
        val option = ApplicationFactory(application, 1)
        builder.option = option
        val persistence = Providers.cached(PersistenceFactory(application, false))
        // prefs combines the option factory and the persistence provider.
        val prefs = Providers.cached(CompositeFactory(option, persistence))
        builder.prefs = prefs
        val selector = IndexedFactory(5)
        val genServer = s_2(application, prefs, selector)
        // The same prefs provider fills two parameters here, and three in the deserialization
        // factory below.
        val repository = AccountRepository(systemClock, watchdog, genServer, prefs, prefs)
        val deserialization = kotlin.reflect.jvm.internal.impl.serialization.deserialization.o_2(
            application,
            watchdog,
            prefs,
            genServer,
            systemClock,
            prefs,
            prefs
        )
        // SyncFactory is configured by property assignment; prefs and secondaryPrefs get the same
        // provider.
        val syncFactory = SyncFactory()
        syncFactory.systemClock = systemClock
        syncFactory.prefs = prefs
        syncFactory.server = genServer
        syncFactory.secondaryPrefs = prefs
        // db combines the repository, deserialization and sync factories built above.
        val db = Providers.cached(CompositeFactory(repository, deserialization, syncFactory))
        builder.db = db
        return builder
    }
}
