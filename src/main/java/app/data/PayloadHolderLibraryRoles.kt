/*
 * Serves several unrelated roles in one class, picked by the constructor that builds it, and all
 * of them share the three mutable fields kind, target and flag. Each method casts target to the
 * type its role expects, so a method called on an instance built for another role fails its cast.
 * flag has a different meaning in each role: it gates the nested-scroll answers, keeps a menu
 * close from running twice, marks a task running inline, stops billing reports, or gives a default
 * answer. The write methods all work on one writer's char array v and its position u.
 */
package app.data

import S1.E_2
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.compose.foundation.gestures.e1_2
import com.google.android.gms.internal.play_billing.M0_2
import com.google.android.gms.internal.play_billing.s_2
import h.I_2
import kotlinx.serialization.json.internal.z_2
import m.w_2

/**
 * A single class serving several roles chosen by the constructor. target must be the type each
 * method casts it to, and flag means something different in each role. The app's role (the caller-ID
 * overlay's swipe state, kind 1) stands in PayloadHolder; these library roles stay out of the build.
 */
open class PayloadHolderLibraryRoles(var kind: Int, var target: Any?, var flag: Boolean) :
    androidx.compose.ui.input.nestedscroll.a_2,
    w_2 {

    /**
     * The same as the main constructor with the first two arguments swapped; flag starts false.
     */
    constructor(target: Any?, kind: Int) : this(kind, target, false)

    constructor(kind: Int) : this(kind, null, false) {
        // Only kind 2 gets a target here: a Handler on the main looper, which dispatch needs for
        // its queued path.
        if (kind == 2) {
            target = Handler(
                Looper.getMainLooper(),
                G3.c_2(1)
            )
        }
    }

    /**
     * The writer role is kind 7 with flag true; every write method below casts target to this
     * writer.
     */
    constructor(writer: F1.i) : this(7, writer, true)

    /**
     * Kind 9; flag is set after the delegate call and is the answer appendChars gives when it
     * cannot decide.
     */
    constructor(buffer: u0.f_2, defaultValue: Boolean) : this(buffer, 9) {
        this.flag = defaultValue
    }

    /**
     * Kind 6 with flag taken from immutable; no method in this class reads kind 6.
     */
    constructor(descriptors: List<*>, immutable: Boolean) : this(6, descriptors, immutable) {
    }

    override fun X(consumed: Long, available: Long, source: Int): Long {
        val vec = this
        // With flag off nothing is consumed. With it on, available passes through f, c, a.e, c and
        // g in that order, but only while sv.a.b() is false; otherwise the answer is 0.
        return if (vec.flag) {
            val sv = vec.target as e1_2
            var result = 0L
            if (!sv.a.b()) {
                val delta = sv.f(available)
                val reversed = sv.c(delta)
                val dispatched = sv.a.e(reversed)
                val restored = sv.c(dispatched)
                result = sv.g(restored)
            }
            result
        } else {
            0L
        }
    }

    fun isFlagSet(): Boolean {
        return this.flag
    }

    fun setFlag() {
        this.flag = true
    }

    override fun c(menu: m.l_2, allMenusAreClosing: Boolean) {
        val p = this
        // A call that arrives while a close is running returns at once, so the menu chain and the
        // callback are reached once per close.
        if (p.flag) {
            return
        }
        p.flag = true

        val toolbar = p.target as I_2
        val actionBarView = toolbar.i.a

        val decorMenu = actionBarView.c
        if (decorMenu != null) {
            val mainMenu = decorMenu.M
            if (mainMenu != null) {
                mainMenu.d()
                val cascading = mainMenu.M
                if (cascading != null && cascading.b()) {
                    cascading.j.dismiss()
                }
            }
        }

        val callback = toolbar.j
        // This is the same id 108 that w passes to onMenuOpened, so opening and closing reach the
        // callback under one id.
        callback.onPanelClosed(108, menu)

        p.flag = false
    }

    fun appendChars(offset: Int, text: CharSequence?): Boolean {
        // Text "abc" accepts offsets 0 to 3; offset 4 makes the length minus the offset negative
        // and throws.
        if (text == null || offset < 0 || text.length - offset < 0) {
            throw IllegalArgumentException()
        }

        val matcher = this.target as u0.f_2?
        if (matcher == null) {
            return this.isFlagSet()
        }

        // The matcher's 0 means true and its 1 means false; any other answer falls back to flag.
        return when (matcher.a(offset, text)) {
            0 -> true
            1 -> false
            else -> this.isFlagSet()
        }
    }

    fun clearFlag() {
        this.flag = false
    }

    open fun reset() {
        // no-op
    }

    fun release() {
        // no-op
    }

    fun writeByte(value: Byte) {
        val writer = this.target as F1.i
        // Byte, Int and Short are widened to Long first, so writeByte(-5) passes the text "-5" to
        // t.
        val text = value.toLong().toString()
        writer.t(text)
    }

    fun writeChar(c: Char) {
        val writer = this.target as F1.i

        // l is called with u and 1 before v is read; with u at 10, c goes to index 10 and u
        // becomes 11.
        val required = writer.u + 1
        writer.l(writer.u, required - writer.u)

        val buffer = writer.v as CharArray
        val insertIndex = writer.u
        writer.u = insertIndex + 1
        buffer[insertIndex] = c
    }

    fun writeInt(value: Int) {
        val writer = this.target as F1.i
        val text = value.toLong().toString()
        writer.t(text)
    }

    fun writeLong(value: Long) {
        val writer = this.target as F1.i
        val text = value.toString()
        writer.t(text)
    }

    fun writeRaw(value: String) {
        val writer = this.target as F1.i
        writer.t(value)
    }

    fun writeShort(value: Short) {
        val writer = this.target as F1.i
        val text = value.toLong().toString()
        writer.t(text)
    }

    fun writeQuoted(value: String) {
        val writer = this.target as F1.i

        // The value is copied right after an opening quote; for "ab" at u = 0 the array holds the
        // quote, then a and b, and end is 3.
        val required = value.length + 2
        writer.l(writer.u, required)

        val buffer = writer.v as CharArray

        val pos = writer.u
        val start = pos + 1
        buffer[pos] = '"'

        val count = value.length
        value.toCharArray(buffer, start, 0, count)
        val end = count + start

        var i = start
        while (i < end) {
            val ch = buffer[i]
            val markers = z_2.b
            // A char stays as it is when its code lies beyond the table z_2.b or its entry there
            // is 0.
            if (ch.code >= markers.size || markers[ch.code].toInt() == 0) {
                i++
                continue
            }

            // A character needs escaping: rewrite the rest of the string from here
            val len = value.length
            // From the first marked char on, the value is written again from index idx = i -
            // start, two places reserved per char; entry 1 writes z_2.a's string, and any other
            // nonzero entry writes a backslash and that entry as a char.
            var idx = i - start
            while (idx < len) {
                writer.l(i, 2)

                val ch2 = value[idx]
                val escapeMarkers = z_2.b
                if (ch2.code < escapeMarkers.size) {
                    val meta = escapeMarkers[ch2.code]
                    if (meta.toInt() != 0) {
                        if (meta.toInt() == 1) {
                            val replacement = z_2.a[ch2.code]!!
                            writer.l(i, replacement.length)
                            val target = writer.v as CharArray
                            replacement.toCharArray(target, i, 0, replacement.length)
                            i += replacement.length
                            writer.u = i
                            idx++
                            continue
                        }
                        val target = writer.v as CharArray
                        target[i] = '\\'
                        target[i + 1] = meta.toInt().toChar()
                        i += 2
                        writer.u = i
                        idx++
                        continue
                    }
                }
                val target = writer.v as CharArray
                target[i] = ch2
                i++
                idx++
            }

            // The closing quote goes after the rewritten text, and the method returns so the quote
            // at end is not written as well.
            writer.l(i, 1)
            val vbuffer = writer.v as CharArray
            vbuffer[i] = '"'
            writer.u = i + 1
            return
        }

        // When no char was marked, the closing quote sits right after the copy; for "ab" u becomes
        // 4.
        buffer[end] = '"'
        writer.u = end + 1
    }

    @Synchronized
    fun dispatch(task: E_2, blocking: Boolean) {
        val manager = this
        // The task runs inline on the calling thread only when none is running inline and blocking
        // is false; otherwise it is queued to the handler as message 1.
        if (!manager.flag && !blocking) {
            manager.flag = true
            task.d()
            manager.flag = false
            return
        }

        val handler = manager.target as Handler
        val msg = handler.obtainMessage(1, task)
        msg.sendToTarget()
    }

    fun dispatchResult(result: M0_2) {
        val logger = this
        // With flag set nothing is reported. Any throwable from wrapping or reporting is caught,
        // so the caller never sees it.
        if (logger.flag) {
            s_2.a
            Log.isLoggable("BillingLogger", 5)
            return
        }
        try {
            val reporter = logger.target as v4.f_2
            val wrappedResult = p2.a_2(result)
            reporter.d(wrappedResult)
            return
        } catch (e: Throwable) {
            s_2.a
            Log.isLoggable("BillingLogger", 5)
            return
        }
    }

    override suspend fun t0(consumed: Long, available: Long): Any? {
        // This uses the same flag gate as X: off gives a zero velocity, and on gives d of
        // available and what b left.
        val velocity = if (!this.flag) {
            0L
        } else {
            val remaining = (target as e1_2).b(available) as X.o_2
            X.o_2.d(available, remaining.a)
        }
        return X.o_2(velocity)
    }

    override fun toString(): String {
        val p = this
        // Only kind 8 prints itself: "FALL_THROUGH" when flag is set, and otherwise target's text,
        // which is "null" when target is null.
        if (p.kind == 8) {
            return if (p.flag) {
                "FALL_THROUGH"
            } else {
                p.target.toString()
            }
        }
        return super.toString()
    }

    override fun w(menu: m.l_2): Boolean {
        val toolbar = this.target as I_2
        val callback = toolbar.j
        // This always returns true after telling the callback.
        callback.onMenuOpened(108, menu)
        return true
    }
}
