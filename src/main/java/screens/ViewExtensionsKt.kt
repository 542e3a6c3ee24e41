package screens

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import calls.model.DeviceContact
import com.zoho.zcaller.ui.ComposeContentLambda2
import com.zoho.zcaller.ui.MainActivity
import com.zoho.zcaller.ui.StateUpdateHandler
import com.zoho.zcaller.ui.screen.GroupContactsEffect

/** The contacts tab's screen, entered from the navigation graph's lowered route content. */
object ViewExtensionsKt {

    /** Runs the contacts screen in the caller's composition. */
    @Suppress("UNCHECKED_CAST")
    fun RecentsScreen(activity: MainActivity, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = { ContactsScreen(activity) }
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }

    /**
     * The device contacts A to Z under letter headers (ComposeContentLambda2 with the grouped
     * map). Tapping a contact stores it (StateUpdateHandler kind 0), which opens its details sheet
     * (ComposeContentLambda2 kind 1); closing the sheet clears the selection.
     */
    @Composable
    fun ContactsScreen(activity: MainActivity) {
        val grouped = remember { mutableStateOf<Map<Char, List<DeviceContact>>>(emptyMap()) }
        val selected: MutableState<Any?> = remember { mutableStateOf(null) }
        LaunchedEffect(Unit) { GroupContactsEffect(grouped) }
        val onContactClick = remember(selected) { StateUpdateHandler(selected, 0) }
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            ComposeContentLambda2(grouped.value, activity, onContactClick, 2).invoke(this)
        }
        val contact = selected.value
        if (contact != null) {
            DisposableEffect(contact) {
                ComposeContentLambda2(activity, contact, selected, 1).invoke(this) as androidx.compose.runtime.DisposableEffectResult
            }
        }
    }
}
