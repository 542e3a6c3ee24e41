package app.data2

import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView

/**
 * The views of the caller-ID settings fragment's layout that BaseCallerIdSettingsFragment binds
 * after checking each one: the root frame, the settings content and the permission card.
 */
class SettingsFragmentBinding(
    val root: FrameLayout,
    val contentComposeView: ComposeView,
    val permissionComposeView: ComposeView
)
