/*
 * Routes a dialog button press to one of three handlers, chosen by an integer action code fixed at
 * construction. The untyped target and payload are cast to whatever that handler needs. Code 0
 * dismisses the dialog and tries to open a brand-specific settings screen from the fragment's
 * activity. It then records, in the fragment and in stored preferences, that settings were shown.
 * Code 1 forwards the click to a fresh root-access approval listener, and every other code opens
 * the image annotation screen for a feedback attachment file.
 */
package app.permissions.dialogs

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import app.braralix.CallLogPrefs
import com.zoho.accounts.zohoaccounts.RootAccessApprovalListener
import com.zoho.apptics.feedback.AppticsFeedbackModuleImpl
import com.zoho.apptics.feedback.ui.IZAImageAnnotationActivity
import com.zoho.mobile.callerdetails.util.PermissionUtils
import com.zoho.zcaller.interactor.BetaVersionCheck
import java.io.File

/**
 * The caller must pair target and payload with the action: 0 needs a CallerIdPermissionFragment
 * and a String, 1 needs a Context, and any other code needs an Activity and a File. A mismatch
 * throws ClassCastException on click.
 */
class DialogActionListener constructor(
    private val target: Any,
    private val action: Int,
    private val payload: Any?,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (action) {
            0 -> handleCallerIdBatteryOptimizationDialogClick(
                target as CallerIdPermissionFragment,
                payload as String,
                dialog,
            )
            // A new listener is built on each click and receives the same dialog and button index.
            1 -> RootAccessApprovalListener(
                target as Context,
                payload,
            ).onClick(dialog, which)
            else -> handleNewFeedbackDialogClick(target as Activity, payload as File)
        }
    }

    /**
     * Exceptions from the launches are caught and only printed in beta builds, so the two flags at
     * the end are always set. An unrecognised brand string opens nothing but still sets them.
     */
    private fun handleCallerIdBatteryOptimizationDialogClick(
        fragment: CallerIdPermissionFragment,
        brand: String,
        dialog: DialogInterface,
    ) {
        dialog.dismiss()
        val context = fragment.requireActivity()
        try {
            when (brand) {
                "vivo" -> context.startActivity(
                    Intent().apply {
                        component =
                            ComponentName(
                                "com.vivo.permissionmanager",
                                "com.vivo.permissionmanager.activity.BgStartUpManagerActivity",
                            )
                    },
                )
                "oppo" -> context.startActivity(
                    Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.parse("package:" + context.packageName),
                    ),
                )
                "oneplus" -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    // API 31 and later get the app details page; older releases get the battery
                    // optimization list instead.
                    context.startActivity(
                        Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.parse("package:" + context.packageName),
                        ),
                    )
                } else {
                    context.startActivity(Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS))
                }
                "xiaomi" -> {
                    val i = Intent()
                    i.component =
                        ComponentName(
                            "com.miui.securitycenter",
                            "com.miui.permcenter.autostart.AutoStartManagementActivity",
                        )
                    // Two screens are launched in order; if the first launch throws, the catch
                    // below skips the second.
                    context.startActivity(i)
                    val intent =
                        Intent("miui.intent.action.APP_PERM_EDITOR")
                            .setClassName(
                                "com.miui.securitycenter",
                                "com.miui.permcenter.permissions.PermissionsEditorActivity",
                            )
                            .putExtra(
                                "extra_pkgname",
                                context.packageName,
                            )
                    context.startActivity(intent)
                }
                "realme" -> {
                    context.startActivity(
                        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(Uri.parse("package:" + context.packageName)),
                    )
                }
                else -> {
                }
            }
        } catch (e: Exception) {
            // Fails if the customization was never initialized
            PermissionUtils.callsAndMessagesCustomization
            if (BetaVersionCheck.isBetaVersion) {
                e.printStackTrace()
            }
        }
        fragment.settingsOpenedFromRationale = true
        // Uses the same preference key that PermissionDialogClickListener writes on its default
        // action.
        CallLogPrefs.putBoolean2("callerIdDeviceSpecificPermissionOnBoardDisplayed", true)
    }

    private fun handleNewFeedbackDialogClick(
        activity: Activity,
        selectedFile: File,
    ) {
        // The attachment goes in as a file URI in the intent data, with position -1 and a fixed
        // file name.
        val uri = Uri.fromFile(selectedFile)
        val intent = Intent(activity, IZAImageAnnotationActivity::class.java)
        intent.data = uri
        intent.putExtra("attachmentPosition", -1)
        intent.putExtra("fileName", "ZohoAppticsReportBug.png")
        val tracker = AppticsFeedbackModuleImpl
        // Falls back to an empty string when the feedback module holds no current activity.
        intent.putExtra("previousScreenName", tracker.activity?.localClassName ?: "")
        // Strings, as the annotation screen hands them on and the form reads them.
        intent.putExtra("orientation", tracker.feedbackState.screenOrientation.ordinal.toString())
        intent.putExtra("source", "1")
        intent.putExtra("type", "0")
        activity.startActivity(intent)
    }
}
