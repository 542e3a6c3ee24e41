/*
 * Three constructors reuse the same five untyped slots (target, source, handler, worker, cache)
 * for unrelated roles. Each method casts the slots back to the types one particular constructor
 * stored, so a method only works on an instance built by its matching constructor. In the provider
 * form, get() builds a new x2.a_2 from five providers on every call. In the view-model form,
 * getValue() creates a model through three producer lambdas once and then memoizes it in cache. In
 * the transport form, send() turns an event into a scheduled task that goes to the executor of an
 * x2.a_2 taken from the runtime.
 */
package app.data2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import callbacks.ScheduleCallback
import com.google.android.gms.internal.play_billing.M0_2
import com.zoho.apptics.core.engage.EngagementStatsDao
import com.zoho.apptics.core.jwt.JwtManager2
import com.zoho.mobile.callerdetails.task.ScheduledTask
import com.zoho.zcaller.ui.ViewModelCreationExtrasLambda
import com.zoho.zcaller.ui.ViewModelFactoryLambda
import com.zoho.zcaller.ui.ViewModelStoreLambda
import java.util.HashMap
import java.util.concurrent.Executor
import providers.ProviderBuilder
import s2.i
import s2.l_2
import s2.o_2
import y6.j_2

/**
 * Shared holder: depending on the constructor used it provides a scheduler, lazily creates a view model,
 * or sends transport events. (Its app-user role is the accounts database's AppUserDao.)
 */
class AccountRepository : j_2, x6.a_2 {

    /**
     * These slots mean different things depending on the constructor. cache holds the guard
     * provider, the runtime, or the created view model.
     */
    val target: Any?
    val source: Any?
    val handler: Any?
    val worker: Any?
    var cache: Any? = null

    constructor(
        executorProvider: x6.a_2?,
        registryProvider: x6.a_2?,
        schedulerProvider: JwtManager2?,
        storeProvider: x6.a_2?,
        guardProvider: x6.a_2?
    ) {
        target = executorProvider
        source = registryProvider
        handler = schedulerProvider
        worker = storeProvider
        cache = guardProvider
    }

    /**
     * cache stays null here, so the first getValue() call creates the model.
     */
    constructor(
        viewModelClass: P6.d_2,
        storeProducer: ViewModelStoreLambda?,
        factoryProducer: ViewModelFactoryLambda?,
        extrasProducer: ViewModelCreationExtrasLambda?
    ) {
        target = viewModelClass
        source = storeProducer
        handler = factoryProducer
        worker = extrasProducer
    }

    /**
     * source is fixed to a literal, so send()'s transport-name null check always passes for
     * instances built this way.
     */
    constructor(transportContext: i?, encoding: p2.b_2?, transformer: E3.e_2?, runtime: o_2?) {
        target = transportContext
        source = "PLAY_BILLING_LIBRARY"
        handler = encoding
        worker = transformer
        cache = runtime
    }

    /**
     * In the view-model form this turns true only after getValue() has run. In the other forms it
     * is true whenever the last constructor argument was non-null.
     */
    override fun b(): Boolean {
        return cache != null
    }

    /**
     * Each argument is checked with a named NullPointerException before any work starts. The event
     * gets empty metadata, DEFAULT priority and a payload encoded with the stored encoding.
     */
    fun send(event: p2.a_2) {
        val callback = ScheduleCallback(22)
        val transportContext = target as i? ?: throw NullPointerException("Null transportContext")
        val transportName = source as String? ?: throw NullPointerException("Null transportName")
        if ((worker as E3.e_2?) == null) {
            throw NullPointerException("Null transformer")
        }
        val encoding = handler as p2.b_2? ?: throw NullPointerException("Null encoding")
        // Unlike the checks above, a null runtime fails at this non-null cast without a named
        // message.
        val runtime = cache as o_2
        val priority = p2.c_2.DEFAULT
        val builder: ProviderBuilder = i.a()
        builder.setBackendName(transportContext.a)
        builder.priority = priority
        builder.extras = transportContext.b
        val context = builder.build()
        val eventBuilder = EngagementStatsDao()
        eventBuilder.metadata = HashMap()
        eventBuilder.eventMillis = runtime.a.a()
        eventBuilder.uptimeMillis = runtime.b.a()
        eventBuilder.transportName = transportName
        eventBuilder.payload = l_2(encoding, (event.a as M0_2).a())
        eventBuilder.code = null
        val eventInternal = eventBuilder.build()
        // This is the same type that get() constructs, so the runtime must carry a scheduler built
        // that way.
        val scheduler = runtime.c as x2.a_2
        val task = ScheduledTask(scheduler, context, callback, eventInternal, 2)
        scheduler.b.execute(task)
    }

    /**
     * Nothing is cached, so each call asks all five providers again and returns a new instance.
     */
    override fun get(): Any {
        val executor = (target as x6.a_2).get() as Executor
        val registry = (source as x6.a_2).get() as t2.f_2
        val workScheduler = (handler as x6.a_2).get() as y2.d_2
        val eventStore = (worker as x6.a_2).get() as z2.d_2
        val guard = (cache as x6.a_2).get() as A2.c_2
        return x2.a_2(executor, registry, workScheduler, eventStore, guard)
    }

    // Creates the view model on first access and caches it.
    override fun getValue(): Any {
        // Once a model exists, the producer lambdas are never invoked again.
        val cached = cache as ViewModel?
        if (cached != null) {
            return cached
        }
        val store = (source as J6.a_2).invoke() as ViewModelStore
        val factory = (handler as J6.a_2).invoke() as ViewModelProvider.Factory
        val extras = (worker as J6.a_2).invoke() as P0.b_2
        val provider = ProviderBuilder(store, factory, extras)
        val modelClass = target as P6.d_2
        // The key is the prefix plus the class name, so a model class a.b.FooModel gets the key
        // "androidx.lifecycle.ViewModelProvider.DefaultKey:a.b.FooModel". Local and anonymous
        // classes have no qualified name and are rejected.
        val qualifiedName = modelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        val viewModel: ViewModel = provider.getViewModel(
            modelClass,
            "androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName"
        )
        cache = viewModel
        return viewModel
    }

}
