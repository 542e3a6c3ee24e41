// Kept out of the build on purpose: the library-internal roles of the merged SwitchTask (Compose,
// lifecycle, Material, emoji-font, accounts-tab internals). Nothing in the app creates them; the app
// roles (6, 19, 20, 21) stay in SwitchTask.
package app.tasks

import app.executors.SerialExecutor
import app.capture.AutofillIds
import app.capture.CaptureSessions
import keys.CursorColumnUtils
import androidx.fragment.app.strictmode.Violation as PolicyViolation
import app.runtime.CallStatus
import app.sheet.FeedbackFragment
import app.typefaces.TypefaceFactory
import app.ui.DelegateTask
import app.ui.DropdownDelegate
import app.ui.IconDelegate
import app.util.MathUtils
import app.work.WorkScheduler
import com.zoho.accounts.zohoaccounts.BrowserSession
import com.zoho.accounts.zohoaccounts.ChromeTabActivity
import com.zoho.accounts.zohoaccounts.WebViewActivity
import com.zoho.apptics.core.user.FontMetadata
import android.content.Intent
import android.os.Trace
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.l_2
import androidx.collection.t_2
import androidx.compose.material.ripple.v_2
import androidx.compose.ui.platform.N_2
import androidx.compose.ui.platform.g0_2
import androidx.compose.ui.platform.o2_2
import androidx.compose.ui.platform.p2_2
import androidx.compose.ui.semantics.D_2
import androidx.compose.ui.semantics.k_2
import androidx.compose.ui.text.input.H_2
import androidx.core.view.x_2
import androidx.lifecycle.T_2
import androidx.lifecycle.o_2
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import kotlin.collections.E_2
import android.app.Activity
import android.content.Context

/**
 * Runs one action chosen by kind on a single payload, cast to the type that kind expects; a
 * payload of the wrong type throws ClassCastException, and every kind not listed reaches the final
 * branch.
 */
class SwitchTaskLibraryRoles(val payload: Any?, val kind: Int) : Runnable {

    /**
     * The message is not kept; for kind 7, run() throws the violation itself.
     */
    constructor(message: String, violation: PolicyViolation) : this(violation, 7)

    @Suppress("DEPRECATION")
    override fun run() {
        when (kind) {
            16 -> {
                val me = payload as T_2
                val registry = me.y
                // ON_PAUSE is sent only while counter u is zero, and sending it sets v; ON_STOP
                // follows only when c is also zero and v is set, so stop never goes out before
                // pause. Example: with u=0 and c=0, both events go out and w is set; with u=1,
                // neither goes out unless v was already true from an earlier run.
                if (me.u == 0) {
                    me.v = true
                    registry.f(o_2.ON_PAUSE)
                }
                if (me.c == 0 && me.v) {
                    registry.f(o_2.ON_STOP)
                    me.w = true
                }
            }
            4 -> {
                val imeVisibilityObserver = payload as DropdownDelegate
                // The popup state is read now, the icon is updated to match, and the state is then
                // stored, so later comparisons start from this value.
                val currentVisibility = imeVisibilityObserver.autoCompleteView.isPopupShowing
                imeVisibilityObserver.updateIconState(currentVisibility)
                imeVisibilityObserver.popupShowing = currentVisibility
            }
            3 -> {
                val delegate = payload as IconDelegate
                delegate.animateIcon(true)
            }
            // Only schedules a new layout pass for w; measuring happens on the next frame.
            5 -> (payload as TextInputLayout).w.requestLayout()
            11 -> v_2.a(payload as v_2)
            1 -> {
                val feedbackFragment = payload as FeedbackFragment
                // posted is cleared first so the fragment can post this task again during settle.
                feedbackFragment.posted = false
                val behavior = feedbackFragment.behavior as SideSheetBehavior<*>
                val dragHelper = behavior.i
                // While the drag helper still reports settling, settle is called again toward
                // targetState, which keeps stepping the animation; once it stops, the state is set
                // directly, but only when behavior.h is 2.
                if (dragHelper != null && dragHelper.continueSettling()) {
                    feedbackFragment.settle(feedbackFragment.targetState)
                } else if (behavior.h == 2) {
                    behavior.x(feedbackFragment.targetState)
                }
            }
            13 -> {
                val owner = payload as g0_2
                // Each trace section ends in finally, so a throwing step still closes its section
                // and keeps the trace balanced.
                Trace.beginSection("measureAndLayout")
                try {
                    owner.d.u(true)
                } finally {
                    Trace.endSection()
                }
                Trace.beginSection("checkForSemanticsChanges")
                try {
                    owner.n()
                } finally {
                    Trace.endSection()
                }
                // J is cleared only when both steps returned without throwing.
                owner.J = false
            }
            12 -> {
                val n = payload as N_2
                n.M0 = false
                // The !! throws NullPointerException when no event is stored; an event whose
                // masked action is not 10, MotionEvent.ACTION_HOVER_EXIT, throws
                // IllegalStateException, and only a hover-exit event reaches H.
                val e2 = n.G0!!
                if (e2.actionMasked != 10) {
                    throw IllegalStateException("The ACTION_HOVER_EXIT event was not cleared.")
                }
                n.H(e2)
            }
            15 -> {
                val view = payload as View
                val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // Flags 0 means neither SHOW_IMPLICIT nor SHOW_FORCED.
                imm.showSoftInput(view, 0)
            }
            2 -> {
                val loader = payload as CallStatus
                // Checked under the lock: with no callback registered, nothing is loaded.
                synchronized(loader.lock) {
                    if (loader.callback == null) {
                        return
                    }
                }
                try {
                    val font = loader.fetchFont()
                    val resultCode = font.resultCode
                    if (resultCode == 2) {
                        synchronized(loader.lock) {}
                    }
                    // Any non-zero result code throws, and the catch below then reports it as a
                    // failure.
                    if (resultCode != 0) {
                        throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
                    }
                    val metadata = try {
                        // The two trace sections nest, building the typeface and then the
                        // metadata; each ends in finally.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val typeface = TypefaceFactory.create(loader.context, arrayOf(font), 0)
                        val buffer = kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.k_2.n(
                            loader.context,
                            font.uri
                        )
                        // Both the typeface and the file buffer must exist, or loading fails
                        // through the catch.
                        if (buffer == null || typeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create")
                            FontMetadata(typeface, CursorColumnUtils.read(buffer))
                        } finally {
                            Trace.endSection()
                        }
                    } finally {
                        Trace.endSection()
                    }
                    synchronized(loader.lock) {
                        // The callback is read again under the lock with ?., so a callback removed
                        // while the font was loading gets no result.
                        loader.callback?.D(metadata)
                    }
                    loader.cleanUp()
                } catch (e: Throwable) {
                    synchronized(loader.lock) {
                        loader.callback?.C(e)
                    }
                    loader.cleanUp()
                }
            }
            7 -> {
                val violation = payload as PolicyViolation
                // Throwing from run() raises the violation on whichever thread runs this task.
                throw violation
            }
            8 -> (payload as androidx.activity.m_2).invalidateOptionsMenu()
            9 -> {
                val afterRendering = payload as l_2
                // u runs at most once: it is set to null after running, so a second run finds
                // nothing to do.
                afterRendering.u?.run()
                afterRendering.u = null
            }
            10 -> androidx.activity.n_2.b(payload as androidx.activity.n_2)
            0 -> {
                val tracker = payload as SemanticsCaptureTracker
                // Does nothing while the tracker is disabled. Otherwise it reports text changes by
                // comparing each current node with its entry in previousNodes, then rebuilds
                // previousNodes and previousRoot from the current state for the next run.
                if (tracker.isEnabled()) {
                    val view = tracker.view
                    view.u(true)
                    tracker.checkStructure(view.semanticsOwner.a(), tracker.previousRoot)
                    tracker.checkRemoved(view.semanticsOwner.a(), tracker.previousRoot)
                    val currentNodes: t_2 = tracker.currentNodes()
                    val keys = currentNodes.b
                    val metadata = currentNodes.a
                    val lastGroup = metadata.size - 2
                    val previousNodes: t_2 = tracker.previousNodes
                    // Each metadata word covers eight slots; a slot is in use when its byte is below 0x80.
                    if (lastGroup >= 0) {
                        var group = 0
                        while (true) {
                            var word = metadata[group]
                            // -0x7f7f7f7f7f7f7f80L is 0x8080808080808080, the top bit of each
                            // byte; the mask keeps the top bit of each byte whose top bit is set
                            // and lowest bit clear, and when all eight survive, the group holds no
                            // entries and is skipped.
                            if (((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                // Only the last group scans 7 slots: group == lastGroup gives
                                // inv(0) = -1, which ushr 31 makes 1. Example: metadata of size 3
                                // gives lastGroup 1, so group 0 scans 8 slots and group 1 scans 7.
                                val slots = 8 - ((group - lastGroup).inv() ushr 31)
                                for (slot in 0 until slots) {
                                    if ((word and 0xffL) < 128L) {
                                        // The key index is group * 8 + slot; for example, group 1,
                                        // slot 3 reads keys[11].
                                        val id = keys[(group shl 3) + slot]
                                        val previous = previousNodes.f(id) as o2_2?
                                        val current = currentNodes.f(id) as p2_2?
                                        val node = current?.a
                                            ?: MathUtils.illegalState("no value for specified key")
                                        val nodeId = node.g
                                        val config = node.d
                                        // A node with no previous entry is new, so its text is
                                        // reported without comparing; a missing text list becomes
                                        // the string "null" through toString.
                                        if (previous == null) {
                                            for (entry in config) {
                                                val key = entry.key
                                                val textKey = D_2.v
                                                if (key == textKey) {
                                                    val texts = config.getOrElseNullable(textKey, k_2.INSTANCE) as List<*>?
                                                    val text = (if (texts != null) E_2.h1(texts) else null).toString()
                                                    val captureSession = tracker.captureSession
                                                    // Nothing is reported without a capture session;
                                                    // when no autofill id can be made,
                                                    // MathUtils.illegalState throws.
                                                    if (captureSession != null) {
                                                        val parentId = AutofillIds.of(captureSession.owner)
                                                        val session = captureSession.session
                                                        val autofillId = CaptureSessions.newAutofillId(session, parentId, nodeId)
                                                            ?: MathUtils.illegalState("Invalid content capture ID")
                                                        CaptureSessions.notifyTextChanged(session, autofillId, text)
                                                    }
                                                }
                                            }
                                        } else {
                                            for (entry in config) {
                                                val key = entry.key
                                                val textKey = D_2.v
                                                if (key == textKey) {
                                                    val fallback = k_2.INSTANCE
                                                    val previousTexts = previous.a.getOrElseNullable(textKey, fallback) as List<*>?
                                                    val previousText = if (previousTexts != null) E_2.h1(previousTexts) else null
                                                    val currentTexts = config.getOrElseNullable(textKey, fallback) as List<*>?
                                                    val currentText = if (currentTexts != null) E_2.h1(currentTexts) else null
                                                    // For a known node, the text is reported only when
                                                    // it differs by equals from the previous one, so
                                                    // unchanged text sends nothing.
                                                    if (previousText != currentText) {
                                                        val text = currentText.toString()
                                                        val captureSession = tracker.captureSession
                                                        if (captureSession != null) {
                                                            val parentId = AutofillIds.of(captureSession.owner)
                                                            val session = captureSession.session
                                                            val autofillId = CaptureSessions.newAutofillId(session, parentId, nodeId)
                                                                ?: MathUtils.illegalState("Invalid content capture ID")
                                                            CaptureSessions.notifyTextChanged(session, autofillId, text)
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    word = word shr 8
                                }
                                if (slots != 8) {
                                    // A group that scanned fewer than 8 slots is the last one, so
                                    // the scan ends.
                                    break
                                }
                            }
                            if (group == lastGroup) {
                                break
                            }
                            group++
                        }
                    }
                    previousNodes.a()
                    // Snapshot the current nodes for the next comparison.
                    val nodes: t_2 = tracker.currentNodes()
                    val nodeKeys = nodes.b
                    val values = nodes.c
                    val nodeMetadata = nodes.a
                    val lastIndex = nodeMetadata.size - 2
                    if (lastIndex >= 0) {
                        var group = 0
                        while (true) {
                            var word = nodeMetadata[group]
                            if (((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                val slots = 8 - ((group - lastIndex).inv() ushr 31)
                                for (slot in 0 until slots) {
                                    if ((word and 0xffL) < 128L) {
                                        val index = (group shl 3) + slot
                                        val id = nodeKeys[index]
                                        val current = values[index] as p2_2
                                        // Each snapshot entry pairs the node with the current node
                                        // map, ready for the next run's comparison.
                                        previousNodes.i(id, o2_2(current.a, tracker.currentNodes()))
                                    }
                                    word = word shr 8
                                }
                                if (slots != 8) {
                                    break
                                }
                            }
                            if (group == lastIndex) {
                                break
                            }
                            group++
                        }
                    }
                    tracker.previousRoot = o2_2(view.semanticsOwner.a(), tracker.currentNodes())
                    // previousRoot and changesPending are updated only after every report
                    // succeeded; an exception above leaves changesPending as it was.
                    tracker.changesPending = false
                }
            }
            14 -> {
                val session = payload as androidx.compose.ui.text.input.N_2
                session.n = null
                val ops = session.m
                val size = ops.v
                // restart: whether the input connection is restarted before (true) or after (false) the keyboard change
                var restart: Boolean? = null
                var bufferingChange: Boolean?
                if (size > 0) {
                    val commands = ops.c
                    bufferingChange = null
                    var i = 0
                    do {
                        val command = commands[i] as H_2
                        // Ordinal 0 or 1 sets restart and sets bufferingChange to the same value.
                        // Ordinals 2 and 3 set bufferingChange to whether the command is
                        // ShowKeyboard, unless restart is false. Example: [ShowKeyboard] alone
                        // leaves restart null and bufferingChange true, so only S0 runs. [ordinal
                        // 1, ShowKeyboard] leaves both false, so O0 runs and restartInput follows.
                        when (command.ordinal) {
                            0 -> {
                                restart = true
                                bufferingChange = restart
                            }
                            1 -> {
                                restart = false
                                bufferingChange = restart
                            }
                            2, 3 -> {
                                if (restart != false) {
                                    bufferingChange = command == H_2.ShowKeyboard
                                }
                            }
                        }
                        i++
                    } while (i < size)
                } else {
                    bufferingChange = null
                }
                ops.i()
                val inputManager = session.b
                // restart is checked on both sides of the keyboard step, so restartInput runs
                // once: before the keyboard change when restart is true, after it when false.
                if (restart == true) {
                    (inputManager.b.value as InputMethodManager).restartInput(inputManager.a)
                }
                if (bufferingChange != null) {
                    if (bufferingChange!!) {
                        (inputManager.c.u as x_2).S0()
                    } else {
                        (inputManager.c.u as x_2).O0()
                    }
                }
                if (restart == false) {
                    (inputManager.b.value as InputMethodManager).restartInput(inputManager.a)
                }
            }

            22 -> (payload as CarouselLayoutManager).n0()
            17 -> (payload as com.google.android.material.timepicker.e_2).o()
            18 -> {
                val session = payload as BrowserSession
                // Acts only when there is no tab session. It unbinds the service, ignoring
                // failures, and clears the connection fields. When the context is an activity, it
                // is cast to ChromeTabActivity, so it must be one, then finished. Finally the URL
                // and its purpose are opened in WebViewActivity.
                if (session.tabSession == null) {
                    val conn = session.serviceConnection
                    if (conn != null) {
                        try {
                            session.context!!.unbindService(conn)
                        } catch (e: Exception) {
                            // failures to unbind are ignored
                        }
                        session.tabSession = null
                        session.tabClient = null
                        session.serviceConnection = null
                    }

                    val ctx = session.context
                    if (ctx is Activity) {
                        (ctx as ChromeTabActivity).resetOnDestroy = false
                        ctx.finish()
                    }
                    val context = session.context
                    val url = session.url
                    val loadUrlFor = session.urlFor
                    val intent = Intent(context, WebViewActivity::class.java)
                    intent.putExtra("com.zoho.accounts.url", url)
                    intent.putExtra("com.zoho.accounts.url_for", loadUrlFor)
                    if (context !is Activity) {
                        // Starting an activity from a non-activity context needs
                        // FLAG_ACTIVITY_NEW_TASK.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context!!.startActivity(intent)
                    } else {
                        context.startActivity(intent)
                    }
                    // Cleared last because the code above still uses the context to start
                    // WebViewActivity after finishing the activity.
                    session.context = null
                }
            }
            else -> {
                val scheduler = payload as WorkScheduler
                // Every unlisted kind wraps the scheduler in a DelegateTask of kind 7 and posts it
                // to the scheduler's executor, which must be a SerialExecutor.
                val task = DelegateTask(scheduler, 7)
                (scheduler.executor as SerialExecutor).post(task)
            }
        }
    }

}
