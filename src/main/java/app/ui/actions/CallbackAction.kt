/*
 * Defines a single function object whose behaviour is fixed at construction by an integer kind and
 * two captured values, and whose invoke argument supplies the runtime input. The kinds cover
 * several jobs: typing dial digits with DTMF tones, registering navigation routes, emitting lazy
 * list items, drawing an offset layer, and inserting a keypad character into a text field. Other
 * kinds record sign-out or sync analytics and then forward the result to a captured callback, or
 * send the user back to LaunchActivity after logout. Each instance serves exactly one kind, so
 * callers must pair the kind with matching captured values.
 */
package app.ui.actions

import app.analytics2.ActionInfo
import analytics.LoginActions
import app.analytics2.ModuleTracker
import app.analytics2.AnalyticsTrackers
import analytics.SyncActions
import analytics.EventFormatter
import app.analytics2.UserInfoCollector
import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.telecom.Call
import android.view.View
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.l_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.d_2
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.D0_2
import androidx.compose.ui.text.input.F_2
import androidx.navigation.NavGraphBuilder
import calls.model.NetworkState
import com.zoho.apptics.core.user.UserInfoDao as B_2
import com.zoho.apptics.core.user.AppticsUserInfo as a_2
import com.zoho.mobile.callerdetails.util.PermissionUtils as AppContextHolder
import com.zoho.zcaller.ApplicationClass
import com.zoho.zcaller.BraraLix
import com.zoho.zcaller.ui.IndexedContentTypeLambda
import com.zoho.zcaller.ui.LaunchActivity
import com.zoho.zcaller.ui.LazyItemContentLambda
import com.zoho.zcaller.ui.LoginScreenContent
import com.zoho.zcaller.ui.MainActivity
import com.zoho.zcaller.ui.NullReturningLambda
import com.zoho.zcaller.ui.ScreenContentFactory
import com.zoho.zcaller.ui.ScreenItemRenderer
import com.zoho.zcaller.ui.composable.LayerState
import com.zoho.zcaller.util.AccountsSessionUtil
import com.zoho.zcaller.util.CallHelper
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.layer.drawLayer
import java.lang.ref.Reference
import keys.CursorColumnUtils
import kotlin.coroutines.Continuation
import navigation.HomeTab as ScreenName
import userdata.UserInfoCalls

// Runs one of several callbacks, chosen by [kind], on the captured [first] and [second] values.
class CallbackAction(
    val first: Any?,
    val kind: Int,
    val second: Any?,
) : (Any?) -> Any? {
    /**
     * Each branch casts first, second and value to fixed types, so a wrong pairing throws
     * ClassCastException. Any kind above 11 runs the last branch (kind 8, which nothing creates, is in
     * CallbackActionUnusedRoles.kt, out of the build).
     */
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            // Kinds 0 and 1 were kotlinx.coroutines' own internal callbacks (a handler context's
            // timeout removal and a mutex waiter's unlock), merged here by the shrinker. The library
            // runs its own, and nothing here creates them.
            2 -> {
                // Kind 2 passes the captured dao and user info, together with the caller's
                // continuation, to UserInfoCalls.handleUserInfo, and returns that call's result
                // unchanged.
                val continuation = value as Continuation<*>
                val dao = first as B_2
                UserInfoCalls.handleUserInfo(dao, second as a_2, continuation)
            }
            3 -> {
                // Kind 3 requires the digits state to already hold a String; for example, "12"
                // plus '3' becomes "123" before the tone for '3' plays on the captured Call.
                val charValue = value as Char
                val digits = second as MutableState<Any?>
                digits.value = (digits.value as String) + charValue
                (first as Call).playDtmfTone(charValue)
                Unit
            }
            4 -> {
                // Kind 4 registers four routes on the builder. Recents, contacts and settings
                // share ScreenContentFactory with indices 0, 1 and 2, and only the dialler route
                // receives the captured string.
                val builder = value as NavGraphBuilder
                val tab = ScreenName.RECENT_HISTORY
                val activity1 = first as MainActivity
                val recents = ScreenContentFactory(activity1, 0)
                CursorColumnUtils.addRoute(builder, "recents", d_2(1906647983, recents, true))
                val contacts = ScreenContentFactory(activity1, 1)
                CursorColumnUtils.addRoute(builder, "contacts", d_2(1071795160, contacts, true))
                val s = second as String
                val dialler = LoginScreenContent(activity1, s)
                CursorColumnUtils.addRoute(builder, "dialler", d_2(-1511893769, dialler, true))
                val settings = ScreenContentFactory(activity1, 2)
                CursorColumnUtils.addRoute(builder, "settings", d_2(199384598, settings, true))
                Unit
            }
            5 -> {
                // Kind 5 emits one lazy item per list element, with the count read once from
                // list.size, so the list must not change size while items are being built.
                val scope = value as LazyListScope
                val contentTypeSource = NullReturningLambda
                @Suppress("UNCHECKED_CAST")
                val list = first as List<Any>
                val size = list.size
                val contentType = IndexedContentTypeLambda(contentTypeSource, list)
                val renderer = second as ScreenItemRenderer
                val itemContent = LazyItemContentLambda(list, renderer)
                val content = d_2(-632812321, itemContent, true)
                l_2.of(scope).c(size, null, contentType, content)
                Unit
            }
            6 -> {
                val drawScope = value as DrawScope
                val layer = first as LayerState
                // The layer's own offset and the extra state offset are added; for example, (10,
                // 5) plus (2, 3) translates drawing by (12, 8).
                val offsetSum = layer.offset.value + ((second as MutableState<*>).value as Offset)
                val x = offsetSum.x
                val y = offsetSum.y
                drawScope.drawContext.transform.translate(x, y)
                // The finally block undoes the translation even if drawLayer throws, so later
                // drawing in the same scope is not shifted.
                try {
                    drawScope.drawLayer(layer.layer)
                } finally {
                    drawScope.drawContext.transform.translate(-x, -y)
                }
                Unit
            }
            7 -> {
                // Kind 7 replaces the text from start to end with the one character and sets both
                // new positions to start + 1. For example, "abcdef" with start 2 and end 4 becomes
                // "abXef", and 3 is passed twice. replaceRange throws if end is below start.
                val charValue = value as Char
                val field = second as MutableState<Any?>
                val fieldValue = field.value as F_2
                val start = D0_2.e(fieldValue.b)
                val end = D0_2.d(fieldValue.b)
                val s = fieldValue.a.c.replaceRange(start, end, charValue.toString()).toString()
                val i = start + 1
                field.value = F_2.b(fieldValue, s, com.bumptech.glide.d_2.h(i, i))
                (first as View).performHapticFeedback(1)
                Unit
            }
            9 -> {
                // Kind 9 clears the in-progress flag before anything else, so a new sign-out can
                // begin even if the callback below throws.
                val booleanValue = value as Boolean
                AccountsSessionUtil.inProgress = false
                val action: ActionInfo = if (booleanValue) LoginActions.signOutSuccess else LoginActions.signOutFailed
                val source = first as ActionInfo
                val event = AnalyticsTrackers.onboarding
                // The onboarding event is filled and dispatched before the captured callback
                // receives the same boolean.
                EventFormatter.fillDetails(event, "LOGIN", action.value, source.value, null, "CLICK", "SIGN_OUT", null, null)
                event.dispatch()
                (second as (Any?) -> Any?).invoke(value)
                Unit
            }
            10 -> {
                val prefs = BraraLix
                // A null part becomes the text "null" in the joined message, so the stored value
                // always has two lines.
                val s = (first as String?) + "\n" + (second as String?)
                if (s != null) {
                    BraraLix.putString("LOGOUT_ERROR_MESSAGE", s)
                }
                val ref: Reference<*>? = AppContextHolder.activityReference
                // The live activity held by the reference is preferred; the stored context is used
                // only when there is no reference or it has been cleared.
                val activity1: Activity? = if (ref != null) ref.get() as Activity? else null
                var activity: Activity? = null
                val param: Pair<Any?, Boolean>
                if (activity1 != null) {
                    val b = true
                    param = Pair(activity1, b)
                } else {
                    val b = AppContextHolder.context
                    val b1 = false
                    param = Pair(b, b1)
                }
                val target = param.first as Context
                if (target is Activity) {
                    activity = target
                }
                // Nothing is started if the user is already on LaunchActivity. Otherwise the extra
                // flag is added only when starting from a plain context, and the old activity is
                // finished only after the new one has been started.
                if (activity !is LaunchActivity) {
                    val intent = Intent(target, LaunchActivity::class.java)
                    if (activity == null) {
                        intent.addFlags(268435456)
                    }
                    target.startActivity(intent)
                    if (activity != null) {
                        activity.finish()
                    }
                }
                Unit
            }
            11 -> {
                // Kind 11 sets skipConnectionCheck only for NO_NETWORK. Only SYNC_SUCCESS counts
                // as success; every other state, NO_NETWORK included, is logged as syncFailed
                // before the state is forwarded to the captured callback.
                val state = value as NetworkState

                val tracker = ModuleTracker("", 1)
                val z = false
                tracker.skipConnectionCheck = if (state == NetworkState.NO_NETWORK) true else z

                val action: ActionInfo = if (state == NetworkState.SYNC_SUCCESS) SyncActions.syncSuccess else SyncActions.syncFailed
                val source = first as ActionInfo
                val message = tracker.moduleName
                EventFormatter.fillDetails(tracker, "SYNC_META", action.value, source.value, null, "CLICK", null, message, null)
                tracker.dispatch()
                (second as (Any?) -> Any?).invoke(state)
                Unit
            }
            else -> {
                // The fallback branch always passes false to the first callback before checking
                // the flag. Only when the flag is true does it cancel every notification and
                // replace the captured activity with LaunchActivity.
                val booleanValue = value as Boolean
                val b = false
                (first as (Any?) -> Any?).invoke(b)
                if (booleanValue) {
                    val app = ApplicationClass.instance
                    val systemService = app.getSystemService("notification")
                    (systemService as NotificationManager).cancelAll()
                    val activity1 = second as Activity
                    activity1.startActivity(Intent(activity1, LaunchActivity::class.java))
                    activity1.finish()
                }
                Unit
            }
        }
    }
}
