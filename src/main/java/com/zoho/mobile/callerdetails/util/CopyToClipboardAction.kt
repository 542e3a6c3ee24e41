/*
 * Copies the display name to the system clipboard as plain text and shows a short toast,
 * swallowing any exception raised on the way.
 */
package com.zoho.mobile.callerdetails.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import com.zoho.mobile.callerdetails.R
import com.zoho.zcaller.interactor.BetaVersionCheck

class CopyToClipboardAction(private val context: Context, private val displayName: String) : () -> Unit {
    override fun invoke() {
        // The catch covers the service lookup, the ClipboardManager cast, setting the clip and the
        // toast, so a failure in any of them leaves no toast.
        try {
            (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).apply {
                setPrimaryClip(ClipData.newPlainText("clipboard text", displayName))
                Toast.makeText(context, context.getString(R.string.clipboard_message), Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            // Fails when the customization has not been initialized yet
            PermissionUtils.callsAndMessagesCustomization
            // Stack traces are printed only on beta builds; otherwise the exception is dropped.
            if (BetaVersionCheck.isBetaVersion) {
                e.printStackTrace()
            }
        }
    }
}
