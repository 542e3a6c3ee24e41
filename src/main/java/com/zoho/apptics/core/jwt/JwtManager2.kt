/*
 * Every method casts the four shared fields back to the types one constructor stored, so it works
 * only on an object built by that constructor and its casts fail otherwise. In the request role,
 * built by the no-argument constructor that getInstance uses, pending holds the current request,
 * target holds the queued one, owner is the lock and handler is a main-looper Handler that carries
 * timeouts. The key-set role collects entries in handler's map, with pending as the primary. The
 * pager role keeps the ViewPager2 in target and its forward and back actions in owner and handler.
 */
package com.zoho.apptics.core.jwt

import android.content.Context
import android.os.CancellationSignal
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import androidx.compose.animation.o0_2
import androidx.core.view.Q_2
import androidx.viewpager2.widget.ViewPager2
import c4.Z
import c4.f0_2
import c4.r0
import com.zoho.accounts.zohoaccounts.C0_2
import com.zoho.accounts.zohoaccounts.E0_2
import com.zoho.apptics.core.AppticsDB
import com.zoho.apptics.core.exceptions.ProtoNameResolver
import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.jvm.internal.impl.descriptors.a0_2

// Several unrelated roles share the same four untyped fields; each constructor sets up one role.
// The work-scheduler provider role is in s_2, and the AppticsJwtInfo DAO role is done by JwtInfoDao.
class JwtManager2 : w4.a_2, kotlin.reflect.jvm.internal.impl.serialization.deserialization.h_2 {
    companion object {
        @JvmField
        var instance: JwtManager2? = null

        /**
         * On the first call this creates the shared instance with the no-argument constructor,
         * then returns that same instance on every later call.
         */
        @JvmStatic
        fun getInstance(): JwtManager2 {
            if (instance == null) {
                instance = JwtManager2()
            }
            return instance!!
        }
    }

    @JvmField
    var pending: Any? = null
    @JvmField
    var target: Any? = null
    @JvmField
    val owner: Any?
    @JvmField
    var handler: Any? = null

    constructor(owner: Any?, handler: Any?, pending: Any?, target: Any?) {
        this.owner = owner
        this.handler = handler
        this.pending = pending
        this.target = target
    }

    constructor(
        proto: d7.E_2,
        resolver: ProtoNameResolver,
        metadata: e7.a_2,
        sourceProvider: kotlin.reflect.jvm.internal.impl.serialization.deserialization.p_2
    ) {
        // z later casts owner, handler and pending back to these three inputs, so these
        // assignments must stay in step with it.
        owner = resolver
        handler = metadata
        pending = sourceProvider
        val classList: Iterable<Any?> = proto.z
        // Indexes the class protos by their resolved class id.
        target = classList.associateBy {
            // If two protos resolve to the same id, the later one replaces the earlier, and z
            // casts the resulting map to LinkedHashMap.
            kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.b_2.k(owner as f7.f_2, (it as d7.j_2).x)
        }
    }

    /**
     * findByMappedDeviceId runs its query through owner, so in this role owner must stay the
     * database.
     */
    constructor(db: AppticsDB) {
        pending = androidx.compose.ui.viewinterop.t_2(26)
        owner = db
        handler = AppticsJwtInfoInsertAdapter(this, db)
        target = AppticsJwtInfoUpdateAdapter(this, db)
    }

    /**
     * owner is a fresh lock that pause and resume synchronize on, and pending and target start
     * null, so no request is current or queued.
     */
    constructor() {
        owner = Any()
        handler = Handler(Looper.getMainLooper(), G3.l_2(this, 0))
    }

    constructor(flingSpec: E3.f_2) {
        owner = flingSpec
    }

    /**
     * handler starts as a non-null map, so addPrimitive is allowed until handler is cleared.
     */
    constructor(primitiveClass: Class<*>) {
        handler = ConcurrentHashMap<Any, Any>()
        owner = primitiveClass
        target = a4.a_2.b
    }

    constructor(viewPager: ViewPager2) {
        target = viewPager
        owner = o1.j_2(this, false)
        handler = n.K0_2(this)
    }

    /**
     * Reports rooted_device to the callback stored in C0_2.m, or does nothing when no callback is
     * stored.
     */
    override fun a() {
        val callback: E0_2? = C0_2.m
        if (callback != null) {
            callback.c(com.zoho.accounts.zohoaccounts.z_2.rooted_device)
        }
    }

    @Throws(GeneralSecurityException::class)
    fun addPrimitive(fullPrimitive: Any?, primitive: Any?, key: f0_2, asPrimary: Boolean) {
        if (handler == null) {
            throw IllegalStateException("addPrimitive cannot be called after build")
        }
        if (fullPrimitive == null && primitive == null) {
            throw GeneralSecurityException("at least one of the `fullPrimitive` or `primitive` must be set")
        }
        if (key.G() != Z.ENABLED) {
            throw GeneralSecurityException("only ENABLED key is allowed")
        }
        @Suppress("UNCHECKED_CAST")
        val primitives = handler as ConcurrentHashMap<Any, Any>
        val keyId: Int = key.E()
        val prefixType: r0 = key.F()
        // RAW keys carry no id requirement.
        val idRequirement: Int? = if (prefixType == r0.RAW) null else keyId
        val keyInfo: R3.b_2 = com.google.crypto.tink.internal.k_2.b.a(
            com.google.crypto.tink.internal.q.a(key.D().E(), key.D().F(), key.D().D(), key.F(), idRequirement)
        )
        // The prefix is chosen by the ordinal of the key's prefix type. Ordinals 1, 2 and 4 give
        // five bytes: a marker byte, then the key id in big-endian order. For example, id 1 with
        // marker 0 gives 00 00 00 00 01. Ordinal 3 uses a shared value, and any other ordinal
        // throws.
        val prefix: ByteArray = when (key.F().ordinal) {
            1 -> ByteBuffer.allocate(5).put(1.toByte()).putInt(key.E()).array()
            2 -> ByteBuffer.allocate(5).put(0.toByte()).putInt(key.E()).array()
            3 -> R3.b_2.a
            4 -> ByteBuffer.allocate(5).put(0.toByte()).putInt(key.E()).array()
            else -> throw GeneralSecurityException("unknown output prefix type")
        }
        val entry = R3.k_2(fullPrimitive, primitive, prefix, key.G(), key.F(), key.E(), key.D().E(), keyInfo)
        val entries = ArrayList<Any?>()
        entries.add(entry)
        val identifier: ByteArray? = entry.c
        val identifierCopy: ByteArray? = if (identifier != null) Arrays.copyOf(identifier, identifier.size) else null
        val prefixKey = R3.l_2(identifierCopy)
        // put returns any list already stored under the prefix. When one existed, it is rebuilt as
        // the old entries followed by this one, so entries keep their insertion order and each
        // stored list stays read-only.
        val previous = primitives.put(prefixKey, Collections.unmodifiableList(entries)) as List<*>?
        if (previous != null) {
            val merged = ArrayList<Any?>()
            merged.addAll(previous)
            merged.add(entry)
            primitives.put(prefixKey, Collections.unmodifiableList(merged))
        }
        // A second asPrimary call throws, but only after its entry has already been added to the
        // map.
        if (asPrimary) {
            if (pending != null) {
                throw IllegalStateException("you cannot set two primary primitives")
            }
            pending = entry
        }
    }

    /**
     * Calls e0 on owner with handler as the Context, pending as the message text and target as the
     * callback.
     */
    override fun c() {
        val message = pending as String?
        val callback = target as E0_2?
        (owner as C0_2).e0(handler as Context?, message, callback)
    }

    /**
     * Returns false once the request's holder is gone. Otherwise it drops the request's queued
     * timeout, sends message 1 carrying retcode and the holder's a to G3.i.x, and returns true.
     */
    fun dispatchMessage(request: G3.m_2, retcode: Int): Boolean {
        val holder = request.a.get() as G3.f_2?
        if (holder != null) {
            (handler as Handler).removeCallbacksAndMessages(request)
            val barHandler: Handler = G3.i.x
            barHandler.sendMessage(
                barHandler.obtainMessage(1, retcode, 0, holder.a)
            )
            return true
        }
        return false
    }

    /**
     * A null id is bound as SQL NULL, and LIKE NULL matches no row.
     */
    suspend fun findByMappedDeviceId(mappedDeviceId: String?): Any? {
        val query = androidx.room.v_2.b(1, "SELECT * FROM AppticsJwtInfo WHERE mappedDeviceId LIKE ?")
        if (mappedDeviceId == null) {
            query.B(1)
        } else {
            query.s(1, mappedDeviceId)
        }
        val cancellationSignal = CancellationSignal()
        val callable = K1.c_2(this, 4, query)
        return P7.e_2.w(owner as androidx.room.q, cancellationSignal, callable)
    }

    /**
     * pending caches one result vector, created from sample on the first call and then overwritten
     * in place, so every call returns the same object. Each component is sign(fling.a) ×
     * progress.b × fling.b / duration × 1000, where progress is eased from elapsed milliseconds
     * over the duration c. For example, 500 ms into a 1000 ms fling eases 0.5, and a non-positive
     * duration eases 1.
     */
    fun velocityFromNanos(
        elapsedNanos: Long,
        sample: androidx.compose.animation.core.p_2,
        startVelocity: androidx.compose.animation.core.p_2
    ): androidx.compose.animation.core.p_2 {
        if (pending == null) {
            pending = sample.c()
        }
        val vector = pending as androidx.compose.animation.core.p_2
        val size = vector.b()
        for (index in 0 until size) {
            val current = pending as androidx.compose.animation.core.p_2
            val velocity = startVelocity.a(index)
            val source = owner as E3.f_2
            val elapsedMillis = elapsedNanos / 1000000L
            val fling: o0_2 = (source.u as G0.e_2).a(velocity)
            val duration = fling.c
            val progress: androidx.compose.animation.a_2 =
                androidx.compose.animation.b_2.a(if (duration > 0L) elapsedMillis.toFloat() / duration else 1.0f)
            current.e(index, Math.signum(fling.a) * progress.b * fling.b / duration * 1000.0f)
        }
        return pending as androidx.compose.animation.core.p_2
    }

    /**
     * Compares by identity: this is true only when a request is current and its holder reference
     * resolves to this exact holder object.
     */
    fun isCurrentRequest(holder: G3.f_2?): Boolean {
        val current = pending as G3.m_2?
        return current != null && holder != null && current.a.get() === holder
    }

    fun setupAccessibilityDelegate(view: o1.m_2) {
        view.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        pending = o1.e_2(this, 1)
        // Only AUTO is raised to YES, so an importance the pager already has set explicitly is
        // kept.
        if ((target as ViewPager2).importantForAccessibility
            == View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
        ) {
            (target as ViewPager2).importantForAccessibility =
                View.IMPORTANT_FOR_ACCESSIBILITY_YES
        }
    }

    /**
     * Under the owner lock, this sets c on the current request and removes its queued timeout. A
     * repeated call, or a holder that is not current, changes nothing.
     */
    fun pause(holder: G3.f_2?) {
        synchronized(owner!!) {
            if (isCurrentRequest(holder)) {
                val current = pending as G3.m_2
                if (!current.c) {
                    current.c = true
                    (handler as Handler).removeCallbacksAndMessages(current)
                }
            }
        }
    }

    /**
     * Clearing c reschedules the full duration b, not the time that was left when the request was
     * paused.
     */
    fun resume(holder: G3.f_2?) {
        synchronized(owner!!) {
            if (isCurrentRequest(holder)) {
                val current = pending as G3.m_2
                if (current.c) {
                    current.c = false
                    scheduleTimeout(request = current)
                }
            }
        }
    }

    fun scheduleTimeout(request: G3.m_2) {
        var timeout: Int = request.b
        // A duration of -2 schedules no timeout.
        if (timeout == -2) {
            return
        }
        // Other non-positive durations fall back to 1500 ms for -1, else 2750 ms.
        if (timeout <= 0) {
            timeout = if (timeout == -1) 1500 else 2750
        }
        val timeoutHandler = handler as Handler
        // Clearing first keeps at most one timeout queued per request. The delayed message has
        // what 0 and the request as obj.
        timeoutHandler.removeCallbacksAndMessages(request)
        val msg = Message.obtain(timeoutHandler, 0, request)
        timeoutHandler.sendMessageDelayed(msg, timeout.toLong())
    }

    /**
     * If a request is queued, this makes it current and empties target, then sends message 0 with
     * the holder's a to G3.i.x. If the holder is already gone, pending is reset to null so no
     * stale request stays current.
     */
    fun promoteNextRequest() {
        val next = target as G3.m_2?
        if (next != null) {
            pending = next
            target = null
            val holder = next.a.get() as G3.f_2?
            if (holder != null) {
                G3.i.x.sendMessage(
                    G3.i.x.obtainMessage(0, holder.a)
                )
            } else {
                pending = null
            }
        }
    }

    fun updateAccessibilityActions() {
        // All four page actions are removed first so no stale action remains. Then only the ones
        // that apply are added, and no adapter, zero items or a false J leaves none.
        Q_2.f(
            target as ViewPager2,
            android.R.id.accessibilityActionPageLeft
        )
        Q_2.d(target as ViewPager2, 0)
        Q_2.f(
            target as ViewPager2,
            android.R.id.accessibilityActionPageRight
        )
        Q_2.d(target as ViewPager2, 0)
        Q_2.f(
            target as ViewPager2,
            android.R.id.accessibilityActionPageUp
        )
        Q_2.d(target as ViewPager2, 0)
        Q_2.f(
            target as ViewPager2,
            android.R.id.accessibilityActionPageDown
        )
        Q_2.d(target as ViewPager2, 0)
        if ((target as ViewPager2).adapter == null) {
            return
        }
        val itemCount = (target as ViewPager2).adapter!!.a()
        if (itemCount == 0 || !(target as ViewPager2).J) {
            return
        }
        // In a right-to-left layout, forward becomes page left. Forward (owner) is added unless
        // the pager is on the last item, and back (handler) unless it is on the first. For
        // example, with 3 items at v = 2, only back is added.
        if ((target as ViewPager2).orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
            val isRtl =
                (target as ViewPager2).y.G() == View.LAYOUT_DIRECTION_RTL
            val nextRes: Int =
                if (isRtl) android.R.id.accessibilityActionPageLeft
                else android.R.id.accessibilityActionPageRight
            val prevRes: Int =
                if (isRtl) android.R.id.accessibilityActionPageRight
                else android.R.id.accessibilityActionPageLeft
            if ((target as ViewPager2).v < itemCount - 1) {
                Q_2.g(
                    target as ViewPager2,
                    v0.d_2(nextRes, null as CharSequence?),
                    owner as o1.j_2
                )
            }
            if ((target as ViewPager2).v > 0) {
                Q_2.g(
                    target as ViewPager2,
                    v0.d_2(prevRes, null as CharSequence?),
                    handler as n.K0_2
                )
            }
            return
        }
        // A vertical pager uses page down for forward and page up for back, with the same limits
        // at the first and last items.
        if ((target as ViewPager2).v < itemCount - 1) {
            Q_2.g(
                target as ViewPager2,
                v0.d_2(android.R.id.accessibilityActionPageDown, null as CharSequence?),
                owner as o1.j_2
            )
        }
        if ((target as ViewPager2).v > 0) {
            Q_2.g(
                target as ViewPager2,
                v0.d_2(android.R.id.accessibilityActionPageUp, null as CharSequence?),
                handler as n.K0_2
            )
        }
    }

    override fun z(classId: i7.b_2): kotlin.reflect.jvm.internal.impl.serialization.deserialization.g_2? {
        // Returns null for an id that is not in the map built by the proto constructor. Otherwise
        // it builds the result from that proto and the source that pending yields for the id.
        val classProto = (target as LinkedHashMap<*, *>).get(classId) as d7.j_2? ?: return null
        val source = (pending as J6.k_2).invoke(classId) as a0_2
        val resolver = owner as f7.f_2
        val metadata = handler as f7.a_2
        return kotlin.reflect.jvm.internal.impl.serialization.deserialization.g_2(resolver, classProto, metadata, source)
    }
}
