package com.zoho.zcaller.ui.screen

import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

/**
 * Shows [content] in a Compose dialog over [activity]. The dialog closes on back press or an
 * outside tap as [properties] allow, or when the content calls the close action it is handed;
 * either way it closes once and then runs [onDismissAction].
 */
fun showComposeDialog(
    activity: ComponentActivity,
    properties: DialogProperties,
    onDismissAction: () -> Unit,
    content: @Composable (closeAction: () -> Unit) -> Unit
) {
    val root = activity.findViewById<ViewGroup>(android.R.id.content)
    val host = ComposeView(activity)
    var closed = false
    val close: () -> Unit = {
        if (!closed) {
            closed = true
            root.removeView(host)
            onDismissAction()
        }
    }
    host.setContent {
        Dialog(onDismissRequest = close, properties = properties) {
            content(close)
        }
    }
    root.addView(host)
}
