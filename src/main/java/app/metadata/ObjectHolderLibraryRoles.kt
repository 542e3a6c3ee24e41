/*
 * Holds three untyped slots whose meaning depends on kind, and groups methods by the role that
 * each constructor sets up. The connectivity role registers a network callback when it is built,
 * updates its listener in updateNetworkState and unregisters in shutdown. The RecyclerView child
 * role keeps per-slot hidden flags and a list of hidden views, and maps the indexes that callers
 * see onto raw child positions through convertToChildIndex. Other methods store values per thread,
 * find or create view models, cache the default locale list, run tasks on an executor and build a
 * transport destination once its fields are set.
 */
package app.metadata

import callbacks.ConnectivityCallbacks
import coil.network.f_2
import coil.network.g_2
import com.zoho.accounts.zohoaccounts.C0_2
import com.zoho.accounts.zohoaccounts.D0_2
import common.DatabaseHolder
import dbstatements.InsertAdapter
import delivery.DeliveryPriority
import executors.ExecutorWrapper
import extras.Extras
import extras.MutableExtras
import locales.LocaleItem
import locales.LocaleSet
import location.LocationState
import modelkeys.ModelKey
import recycler.ChildAttachListener
import recycler.ChildCallback
import recycler.HiddenFlags
import serial.SerialQueue
import taskexec.TaskRunner
import transport.TransportDestination
import app.data2.DbStatement
import android.content.Context
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Handler
import android.os.LocaleList
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.h0_2
import androidx.lifecycle.l0_2
import androidx.lifecycle.j0_2
import androidx.lifecycle.m0_2
import androidx.recyclerview.widget.RecyclerView
import androidx.room.q
import java.util.ArrayList
import java.util.WeakHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicReference
import kotlin.reflect.KClass
import kotlin.reflect.jvm.internal.impl.descriptors.j_2

/**
 * Each constructor fixes kind and what primary, secondary and tertiary hold. Methods cast these
 * slots to one kind's types and fail at the cast on a holder of another kind. The app's role (the
 * module metadata DAO, kind 0) stands in ObjectHolder; these roles stay out of the build.
 */
class ObjectHolderLibraryRoles : f_2, TaskRunner {
    /**
     * Each constructor sets this once. Only toString branches on it; the other methods cast the
     * slots without checking it.
     */
    val kind: Int
    var tertiary: Any? = null
    var secondary: Any? = null
    var primary: Any? = null

    /**
     * Sets only kind, so all three slots start null. Until setBackendName and the priority are
     * set, build2 reports both backendName and priority as missing.
     */
    constructor(i: Int, flag: Boolean) : super() {
        this.kind = i
    }

    /**
     * Kind 2: the view-model store, the factory and the default creation extras that getViewModel
     * copies for each new model.
     */
    constructor(store: m0_2, factory: j0_2, extras: Extras) : super() {
        this.kind = 2
        this.primary = store
        this.secondary = factory
        this.tertiary = extras
    }

    /**
     * Kind 1: execute2 submits work to the SerialQueue built around service, and tertiary wraps
     * this holder. The main-looper Handler in secondary is not read by any method here.
     */
    constructor(service: ExecutorService) : super() {
        this.kind = 1
        this.secondary = Handler(Looper.getMainLooper())
        this.tertiary = ExecutorWrapper(this, 0)
        this.primary = SerialQueue(service)
    }

    /**
     * Kind 5: secondary takes one flag per raw child slot through insert, remove, isSet and
     * countBefore. tertiary lists the views that hideView has hidden.
     */
    constructor(callback: ChildCallback) : super() {
        this.kind = 5
        this.primary = callback
        this.secondary = HiddenFlags()
        this.tertiary = ArrayList<View>()
    }

    /**
     * Kind 11: a classifier descriptor with its argument list, plus an optional outer holder of
     * this class, so holders can chain outward.
     */
    constructor(classifierDescriptor: j_2, arguments: List<*>, outer: ObjectHolderLibraryRoles?) : super() {
        this.kind = 11
        this.primary = classifierDescriptor
        this.secondary = arguments
        this.tertiary = outer
    }

    constructor(context: Context, locationManager: LocationManager) : super() {
        this.kind = 10
        this.tertiary = LocationState()
        this.primary = context
        this.secondary = locationManager
    }

    constructor(connectivityManager: ConnectivityManager, listener: ConnectivityCallbacks) : super() {
        this.kind = 8
        this.primary = connectivityManager
        this.secondary = listener

        // Kept in tertiary so that shutdown unregisters the same callback instance that was
        // registered.
        val networkCallback = g_2(this, 0)
        tertiary = networkCallback

        val request = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()
        // Registration happens in the constructor, so every kind-8 holder stays registered until
        // shutdown is called on it.
        connectivityManager.registerNetworkCallback(request, networkCallback)
    }

    constructor(context: Context, accountData: D0_2, accountHandler: C0_2) : super() {
        this.kind = 9
        this.primary = context
        this.secondary = accountData
        this.tertiary = accountHandler
    }


    constructor(i: Int) : super() {
        this.kind = i
        when (kind) {
            6 -> {
                // Kind 6: the per-thread map starts from the value in e_2.b, and secondary is only
                // the lock that setThreadLocalValue takes.
                primary = AtomicReference(androidx.compose.runtime.internal.e_2.b)
                secondary = Any()
            }

            // Kind 7: three weak-keyed maps, which drop an entry once its key is no longer
            // strongly reachable.
            7 -> {
                primary = WeakHashMap<Any, Any>()
                secondary = WeakHashMap<Any, Any>()
                tertiary = WeakHashMap<Any, Any>()
            }

            else -> tertiary = DatabaseHolder(29)
        }
    }

    /**
     * Only type 13 fills the slots; any other type leaves all three null.
     */
    constructor(database: q, type: Int) : super() {
        this.kind = type
        when (kind) {
            13 -> {
                this.primary = database
                InsertAdapter(database, 20)
                this.secondary = DbStatement(database, 4)
                this.tertiary = DbStatement(database, 5)
            }
        }


    }

    companion object {
        var instance: ObjectHolderLibraryRoles? = null

        /**
         * The changed network counts only through isAvailable, whatever capabilities it still
         * reports; any other network counts when it reports internet capability. For example,
         * losing Wi-Fi (isAvailable false) while a mobile network reports internet still sets
         * isOnline to true.
         */
        @JvmStatic
        fun updateNetworkState(holder: ObjectHolderLibraryRoles, network: Network, isAvailable: Boolean) {
            val cm = holder.primary as ConnectivityManager
            var hasNetwork = false
            
            for (net in cm.allNetworks) {
                if ((net != network && cm.getNetworkCapabilities(net)?.hasCapability(
                        NetworkCapabilities.NET_CAPABILITY_INTERNET) == true)
                    || (net == network && isAvailable)) {
                    hasNetwork = true
                    break
                }
            }
            
            val listener = holder.secondary as ConnectivityCallbacks
            val weak = listener.imageLoader.get()
            // When listener.imageLoader yields null, the listener is shut down instead of updated.
            if (weak == null) {
                listener.shutdown()
            } else {
                listener.isOnline = hasNetwork
            }
        }
    }

    /**
     * Maps the visible index to a raw slot and drops that slot's flag. The holder is then marked
     * with flag 256 before RecyclerView.c runs. A holder that is already detached and not ignored
     * makes the call throw.
     */
    fun detachViewAt(index: Int) {
        val indexInRV = convertToChildIndex(index)
        val callback = primary as ChildCallback
        val flags = secondary as HiddenFlags
        flags.remove(indexInRV)
        val recyclerView = callback.recyclerView
        val child = recyclerView.getChildAt(indexInRV)
        if (child != null) {
            val holder = RecyclerView.J(child)
            if (holder != null) {
                if (holder.isDetached() && !holder.shouldIgnore()) {
                    throw IllegalArgumentException("called detach on an already" + " detached child " + holder + recyclerView.z())
                }
                holder.addFlags(256)
            }
        }
        RecyclerView.c(recyclerView, indexInRV)
    }

    /**
     * Finds the raw slot whose count of visible slots before it equals index. diff is how many
     * more visible slots are still needed, and adding it cannot overshoot, because each raw slot
     * adds at most one visible slot. Taking countBefore(k) as the flags set below k, with slots 1
     * and 2 hidden out of 5: index 1 gives diff 0 at offset 1, and the skip loop passes 1 and 2
     * and returns 3. A negative index, or one past the last visible slot, gives -1.
     */
    fun convertToChildIndex(index: Int): Int {
        if (index < 0) {
            return -1
        }
        val callback = primary as ChildCallback
        val flags = secondary as HiddenFlags
        val count = callback.recyclerView.childCount
        var offset = index
        while (offset < count) {
            val v2 = flags.countBefore(offset)
            val diff = index - (offset - v2)
            if (diff == 0) {
                while (flags.isSet(offset)) {
                    offset++
                }
                return offset
            } else {
                offset += diff
            }
        }
        return -1
    }

    /**
     * Kind 8 only: unregisters the callback created in the constructor.
     */
    override fun shutdown() {
        val manager = primary as ConnectivityManager
        manager.unregisterNetworkCallback(tertiary as g_2)
    }

    // True when any network reports internet capability
    override fun a(): Boolean {
        val manager = primary as ConnectivityManager
        // With no networks at all, the result is false.
        for (network in manager.allNetworks) {
            val capabilities = manager.getNetworkCapabilities(network)
            if (capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true) {
                return true
            }
        }
        return false
    }

    /**
     * Kind 6. The thread whose id equals b_2.a writes tertiary directly, without the lock. Other
     * threads lock on secondary. If tidIndexMap.a(tid) is non-negative, the value goes into c at
     * that position; otherwise the map returned by b(tid, value) replaces the reference.
     */
    fun setThreadLocalValue(value: Any?) {
        val tid = Thread.currentThread().id
        if (tid == androidx.compose.runtime.b_2.a) {
            tertiary = value
        } else {
            synchronized(secondary!!) {
                var map = primary as AtomicReference<androidx.compose.runtime.internal.j_2>
                var tidIndexMap = map.get()
                var index = tidIndexMap.a(tid)
                if (index >= 0) {
                    tidIndexMap.c[index] = value
                } else {
                    var newMap = tidIndexMap.b(tid, value)
                    map.set(newMap)
                }
            }
        }
    }

    /**
     * Kind 2. A stored value under key that is an instance of modelClass is returned, and an l0_2
     * factory is first passed it through d. Otherwise the default extras are copied with key added
     * under ModelKey. The factory is tried through b, then c, then a, moving on only on
     * AbstractMethodError, which the JVM throws when a factory does not implement the called
     * method. The new model replaces whatever was under key, and clear() is called on that old
     * value.
     */
    fun getViewModel(modelClass: KClass<*>, key: String):
            h0_2 {
        val map = primary as m0_2
        var viewModel = map.a[key]
        val factory = secondary as j0_2

        if (modelClass.isInstance(viewModel)) {
            if (factory is l0_2) {
                factory.d(viewModel!!)
            }           
            return viewModel as h0_2
        } else {

            val mutableCreationExtras = MutableExtras(tertiary as Extras)
            mutableCreationExtras.map.put(ModelKey, key)

            viewModel = try {
                factory.b(modelClass, mutableCreationExtras)
            } catch (e: AbstractMethodError) {
                try {
                    factory.c(
                        modelClass.java, mutableCreationExtras
                    )
                } catch (e: AbstractMethodError) {
                    factory.a(
                        modelClass.java
                    )
                }
            }

            val oldViewModel = map.a.put(key, viewModel)
            oldViewModel?.clear()
            return viewModel
        }
    }

    override fun toString(): String {
        when (kind) {
            5 -> {
                // Prints the flags and how many views are hidden.
                return secondary.toString() + ", hidden list:" + (tertiary as ArrayList<*>).size
            }
            else -> {
                return super.toString()
            }
        }
    }

    /**
     * Saves the accessibility setting to restore later: the pending state unless it is -1,
     * otherwise the view's current importantForAccessibility. It then sets 4 (no, and hide
     * descendants). The change is queued on the holder and M0 while recyclerView.M() is true, and
     * applied to the view at once otherwise.
     */
    fun hideView(child: View) {
        (tertiary as ArrayList<View>).add(child)
        val callback = primary as ChildCallback
        val holder = RecyclerView.J(child)
        if (holder != null) {
            val oldVisibility = holder.pendingAccessibilityState
            val dispatchState = holder.itemView
            if (oldVisibility != -1) {
                holder.savedAccessibilityState = oldVisibility
            } else {
                holder.savedAccessibilityState = dispatchState.importantForAccessibility
            }
            val recyclerView = callback.recyclerView
            if (recyclerView.M()) {
                holder.pendingAccessibilityState = 4
                recyclerView.M0.add(holder)
            } else {
                dispatchState.importantForAccessibility = 4
            }
        }
    }

    fun containsView(view: View): Boolean {
        return (tertiary as ArrayList<View>).contains((view))
    }

    /**
     * Does nothing unless the view was listed as hidden. It restores the saved setting, queued or
     * direct on the same M() test as hideView, then resets the saved value to 0.
     */
    fun unhideView(view: View) {
        if ((tertiary as ArrayList<View>).remove(view)) {
            val callback = primary as ChildCallback
            val holder = RecyclerView.J(view)
            if (holder != null) {
                val oldVisibility = holder.savedAccessibilityState
                val recyclerView = callback.recyclerView
                if (recyclerView.M()) {
                    holder.pendingAccessibilityState = oldVisibility
                    recyclerView.M0.add(holder)
                } else {
                    holder.itemView.importantForAccessibility = oldVisibility
                }
                holder.savedAccessibilityState = 0
            }
        }
    }

    /**
     * Kind 6. The same thread test as setThreadLocalValue, but the map is read without the lock. A
     * thread with no entry gets null.
     */
    fun getThreadLocalValue(): Any? {
        val tid = Thread.currentThread().id
        return if (tid == androidx.compose.runtime.b_2.a) {
            tertiary
        } else {
            val map = primary as AtomicReference<androidx.compose.runtime.internal.j_2>
            var tidIndexMap = map.get()
            var index = tidIndexMap.a(tid)
            if (index >= 0) tidIndexMap.c[index] else null
        }
    }

    /**
     * A negative index appends after the last raw child. The flag is inserted before hideView
     * runs. The holder must be detached. The and with -257 clears bit 256, which detachViewAt
     * sets: flags 271 become 15.
     */
    fun attachView(
        child: View,
        index: Int,
        layoutParams: ViewGroup.LayoutParams,
        hidden: Boolean
    ) {
        val callback = primary as ChildCallback
        val indexInRV = if (index < 0) callback.recyclerView.childCount else convertToChildIndex(index)
        (secondary as HiddenFlags).insert(indexInRV, hidden)
        if (hidden) {
            hideView(child)
        }
        val holder = RecyclerView.J(child)
        val recyclerView = callback.recyclerView
        if (holder != null) {
            if (!holder.isDetached() && !holder.shouldIgnore()) {
                throw IllegalArgumentException("Called attach on a child which is not detached: " + holder + recyclerView.z())
            }
            holder.flags = holder.flags and -257
        }
        RecyclerView.a(recyclerView, child, indexInRV, layoutParams)
    }

    /**
     * Uses the same index mapping and hiding as attachView, then adds the view. It notifies
     * recyclerView.E when both E and the holder exist, and calls the listeners in U from last to
     * first.
     */
    fun addViewAt(child: View, index: Int, hidden: Boolean) {
        val callback = primary as ChildCallback
        val flags = secondary as HiddenFlags
        val offset = if (index < 0) callback.recyclerView.childCount else convertToChildIndex(index)
        flags.insert(offset, hidden)
        if (hidden) {
            hideView(child)
        }
        val recyclerView = callback.recyclerView
        recyclerView.addView(child, offset)
        val holder = RecyclerView.J(child)
        if (recyclerView.E != null && holder != null) {
            recyclerView.E?.onViewAttached(holder)
        }
        val list = recyclerView.U
        if (list != null) {
            for (i in list.size -1 downTo 0) {
                val listener = recyclerView.U.get(i) as ChildAttachListener
                listener.onChildAttached(child)
            }
        }
    }

    /**
     * Returns the raw children minus the hidden ones, which is the visible count: 5 children with
     * 2 hidden give 3.
     */
    fun getHiddenCount(): Int {
        var childCount = (primary as ChildCallback).recyclerView.childCount
        var sz = (tertiary as ArrayList<View?>).size
        return childCount - sz
    }

    /**
     * The index here is a raw slot, with no mapping around hidden views.
     */
    fun getRawChildAt(i: Int): View? {
        return (primary as ChildCallback).recyclerView.getChildAt(i)
    }

    fun getRawChildCount(): Int {
        return (primary as ChildCallback).recyclerView.childCount
    }

    fun execute2(runnable: Runnable) {
        val executor = primary as SerialQueue
        executor.execute(runnable)
    }

    /**
     * Locks on tertiary, which must be set before the first call, because a null fails at the !!.
     * The LocaleSet is rebuilt when none is cached or when the default LocaleList is a different
     * object from the one last seen in primary; an equal but distinct list still causes a rebuild.
     */
    fun resolveLocaleList(): LocaleSet {
        val android: LocaleList = LocaleList.getDefault()

        synchronized(tertiary!!) {
            val cached = secondary as LocaleSet?
            if (cached == null || android !== primary) {
                val list =
                    ArrayList<LocaleItem>(android.size())
                for (i in 0.until(android.size())) {
                    val locale = android.get(i)
                    list.add(LocaleItem(locale))
                }


                val localeList = LocaleSet(list)
                primary = android
                secondary = localeList
                return localeList
            }

            return cached
        }
    }

    fun build2(): TransportDestination {
        // Collects every missing required name before throwing. With neither set, the message
        // reads "Missing required properties: backendName priority". The bytes in secondary may be
        // null.
        var tr: String = if (primary as String? == null) " backendName" else ""
        if (tertiary as DeliveryPriority? == null) {
            tr += " priority"
        }
        if (!tr.isEmpty()) {
            throw java.lang.IllegalStateException("Missing required properties:".plus(tr))
        }
        val en = TransportDestination(
            (primary as String),
            secondary as ByteArray?,
            (tertiary as DeliveryPriority)
        )
        return en
    }

    fun getChildViewAt(index: Int): View? {
        // An index that does not map gives -1, and getChildAt then returns null.
        val indexInRV = convertToChildIndex(index)
        val callback = primary as ChildCallback
        return callback.recyclerView.getChildAt(indexInRV)
    }

    fun setBackendName(backendName: String?) {
        // Rejects null here, so build2 can report backendName as missing only when it was never
        // set.
        if (backendName == null) {
            throw NullPointerException(("Null backendName"))
        }
        primary = backendName
    }

}
