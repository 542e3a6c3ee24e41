/*
 * An object under which R8 merged top-level helpers of several origins, called as M.d and M.e. One
 * helper checks a permission and then its app op. The rest are small utilities: wrapping and
 * rethrowing a throwable (d and j), building a menu view holder and interleaving two strings. ktor's
 * copy of a ByteBuffer into a WriteBuffer (l) is in MLibraryRoles.kt. kotlin-reflect's type mapping and captured-type helpers,
 * merged here too and called by nothing in the app, stand in TypeMapping.kt.
 */

package kotlin.reflect.jvm.internal.impl.load.java

import android.app.AppOpsManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Binder
import appops.AppOpsLookup
import appops.AppOpsManagerCompat
import com.zoho.mobile.aklist.menulist.list.ui.views.MenuListActionItemView
import app.ui.model.MLIconTextWithButtonItemSelectedUIModel
import java.util.Objects
import menumodel.MLTextUIModel
import menumodel.MLUIModel
import modelmerge.UIModelMerger
import results.AnalyticsParam
import uidefaults.DefaultUIModels
import viewholder.IconTextWithButtonViewHolder

object M {
/**
 * Returns PackageManager.PERMISSION_DENIED when the process lacks the permission or no package can
 * be found for the uid, -2 when the app op refuses, and PERMISSION_GRANTED otherwise. A permission
 * with no matching op is granted once the process check passes.
 */
fun a(context: Context, opPermission: String): Int {
    val myPid = android.os.Process.myPid()
    val myUid = android.os.Process.myUid()
    var packageName: String? = context.packageName
    // The plain permission check runs first, so the app op is only consulted for a permission this
    // pid and uid already hold.
    val result = context.checkPermission(opPermission, myPid, myUid)
    if (result == PackageManager.PERMISSION_DENIED) {
        return PackageManager.PERMISSION_DENIED
    }

    val op: String? = AppOpsLookup.opFromPermission(opPermission)
    if (op != null) {
        // With no package name from the context, the first package registered for the uid is used,
        // and an empty or null list counts as denied.
        if (packageName == null) {
            val packages = context.packageManager.getPackagesForUid(myUid)
            if (packages == null || packages.size <= 0) {
                return PackageManager.PERMISSION_DENIED
            }
            packageName = packages[0]
        }
        val sameUid = android.os.Process.myUid() == myUid && Objects.equals(context.packageName, packageName)
        // In this branch the op is checked for the calling uid first, and only if that is
        // MODE_ALLOWED is it checked again for this uid and its op package name, so both must
        // allow it.
        val appOp: Int = if (sameUid) {
            val appOpsManager = AppOpsManagerCompat.getAppOpsManager(context)
            var temp: Int = AppOpsManagerCompat.checkOpNoThrow(appOpsManager, op, Binder.getCallingUid(), packageName)
            if (temp == AppOpsManager.MODE_ALLOWED) {
                temp = AppOpsManagerCompat.checkOpNoThrow(appOpsManager, op, myUid, AppOpsManagerCompat.getOpPackageName(context))
            }
            temp
        } else {
            // Otherwise the op is noted as a proxy op for the resolved package name.
            AppOpsLookup.noteProxyOpNoThrow(AppOpsLookup.systemService(context, AppOpsManager::class.java), op, packageName)
        }
        if (appOp != AppOpsManager.MODE_ALLOWED) {
            // denied by the app op
            return -2
        }
    }

    return PackageManager.PERMISSION_GRANTED
}

/**
 * Wraps the throwable so that j can later recognise the wrapper and rethrow it.
 */
fun d(exception: Throwable): AnalyticsParam = AnalyticsParam(exception)

/**
 * Each part of the view's style falls back to the shared default when the model leaves it null,
 * and is otherwise merged over that default, so the default is always the base.
 */
fun e(context: Context, model: MLUIModel): IconTextWithButtonViewHolder {
    val defaultTextUIModel: MLTextUIModel = DefaultUIModels.textUIModel
    val textUIModel = model.textUIModel
    val titleModel: MLTextUIModel =
        if (textUIModel != null) UIModelMerger.mergeText(defaultTextUIModel, textUIModel) else defaultTextUIModel

    val defaultActionItemSelectedUIModel: MLIconTextWithButtonItemSelectedUIModel = DefaultUIModels.itemSelectedUIModel
    val itemSelectedUIModel = model.itemSelectedUIModel
    val actionItemSelectedUIModel =
        if (itemSelectedUIModel != null) UIModelMerger.mergeItemSelected(defaultActionItemSelectedUIModel, itemSelectedUIModel)
        else defaultActionItemSelectedUIModel
    val actionItemView = MenuListActionItemView(context, titleModel, actionItemSelectedUIModel)
    return IconTextWithButtonViewHolder(actionItemView)
}

/**
 * Interleaves the two strings one character at a time, starting with s. For example, "abc" and
 * "xy" give "axbycz", and "ab" and "cd" give "acbd".
 */
fun h(s: String, t: String): String {
    // Check precondition: the only valid cases are where
    // the two strings have the same length or String2 is exactly
    // one character shorter than String1.
    val dif = s.length - t.length
    if (dif < 0 || dif > 1) {
        throw IllegalArgumentException("Invalid input received")
    }

    // Create a StringBuilder that is the finished length.
    val fin = StringBuilder(s.length + t.length)

    // Do the merge
    for (i in 0 until s.length) {
        fin.append(s.elementAt(i))
        // When t is one character shorter, the last pass adds only s's final character.
        if (t.length > i) {
            fin.append(t.elementAt(i))
        }
    }
    return fin.toString()
}

/**
 * Rethrows the throwable held by a value that d produced, and does nothing for any other value or
 * null.
 */
fun Any?.j() {
    if (this is AnalyticsParam) throw exception
}
}
