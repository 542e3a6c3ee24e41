/*
 * Carries out one UI or platform action picked by kind, treating payload as a view, a helper
 * object or a message string depending on the branch. Kinds 19 and 20 enlarge a list's bottom
 * padding by the host view's top offset plus its search view height. Kind 6 has a
 * CallStateReceiver remove its caller ID view, and kind 21 shows a short toast. Branches share no
 * state, and each call reads only payload and values exposed by PermissionUtils.
 */
package app.tasks

import kotlin.Pair as AnalyticsParam
import com.zoho.mobile.aklist.editlist.ui.views.EditListView
import com.zoho.mobile.aklist.menulist.common.ui.views.MenuListView
import com.zoho.mobile.callerdetails.task.CallStateReceiver
import com.zoho.mobile.callerdetails.util.PermissionUtils
import android.app.Activity
import android.content.Context
import android.widget.Toast
import java.lang.ref.Reference

/**
 * Runs one of many unrelated actions, chosen by kind. The payload must have the type that kind
 * casts it to, or run throws ClassCastException. Other kinds do nothing here: the library roles
 * of the merged class are in SwitchTaskLibraryRoles.
 */
class SwitchTask(val payload: Any?, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            19 -> {
                val ui = payload as EditListView
                val originalPadding = ui.customizerListSelectionRecyclerView.paddingBottom
                val topX = ui.top
                val height = ui.searchView.height
                // The padding is added to the existing value, so each run grows it again; a bottom
                // of 16, a top of 100 and a search height of 56 give 172.
                ui.customizerListSelectionRecyclerView.setPaddingRelative(
                    ui.customizerListSelectionRecyclerView.paddingStart,
                    ui.customizerListSelectionRecyclerView.paddingTop,
                    ui.customizerListSelectionRecyclerView.paddingEnd,
                    originalPadding + topX + height
                    )
            }
            20 -> {
                val ui = payload as MenuListView
                val originalPadding = ui.mlRecyclerView.paddingBottom
                val topX = ui.top
                val height = ui.searchView.height
                ui.mlRecyclerView.setPaddingRelative(ui.mlRecyclerView.paddingStart,
                    ui.mlRecyclerView.paddingTop,
                    ui.mlRecyclerView.paddingEnd,
                    originalPadding + topX + height)
            }
            6 -> {
                // A null payload skips the call, and the u field must hold a CallStateReceiver.
                val helper = payload as androidx.compose.ui.text.platform.h_2?
                if (helper != null) {
                    (helper.u as CallStateReceiver).removeCallerIdView()
                }
            }

            21 -> {
                val toastmessage = payload as String
                val reference: Reference<*>? = PermissionUtils.activityReference
                val activity: Activity? = if (reference != null) {
                    reference.get() as Activity?
                } else {
                    null
                }
                // The Boolean tells whether an activity was found, and only the first element is
                // read; PermissionUtils.context is used when the reference is null or its referent
                // is gone.
                val context: AnalyticsParam<Any?, Boolean> = if (activity != null) {
                    AnalyticsParam(activity, true)
                } else {
                    val application = PermissionUtils.context
                    AnalyticsParam(application, false)
                }
                Toast.makeText(context.first as Context, toastmessage, Toast.LENGTH_SHORT).show()
            }
        }
    }

}
