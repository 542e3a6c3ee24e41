/*
 * Packs many small one-argument functions into one class: the kind passed at construction picks
 * the branch that invoke runs on each call. Every numbered branch casts its argument first, so an
 * argument of the wrong type throws ClassCastException. An unknown kind returns the argument
 * unchanged.
 */
package app.network

import B6.g_2
import android.content.Context
import android.webkit.WebView
import androidx.navigation.B0_2
import com.zoho.zcaller.UserSyncCoroutine
import com.zoho.zcaller.R
import com.zoho.zcaller.util.CallHelper
import com.zoho.zcaller.ui.screen.HeaderItem
import com.zoho.zcaller.ui.screen.HistoryItem
import com.zoho.zcaller.ui.screen.ScreenBase
import java.util.regex.Pattern
import kotlinx.coroutines.w_2
import calls.model.DeviceContact
import calls.model.NetworkState

class FunctionDispatch(
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? =
        when (kind) {
            0 -> {
                // Quotes the string so it matches literally inside a regex.
                p1 as String; Pattern.quote(p1)
            }
            1 -> {
                // UserSyncCoroutine's sync callback: only a failed sync is told to the user.
                p1 as NetworkState; if (p1 == NetworkState.SYNC_FAILED) CallHelper.showToastResource(R.string.sync_one_time_failed); Unit
            }
            2 -> {
                val context = p1 as Context
                // Builds a WebView on the given context that shows the bundled attribution page
                // with JavaScript turned off.
                val view = WebView(context)
                view.settings.javaScriptEnabled = false
                view.loadUrl("file:///android_asset/attribution.html")
                view
            }
            3 -> {
                // Kinds 3, 5, 7 and 9 only check the argument's type and return a fixed value:
                // Unit, 0.0f, Unit and 1.
                p1 as Boolean; Unit
            }
            4 -> {
                // DialerNavigationEffect's configurePopUpTo: the popUpTo is inclusive.
                p1 as B0_2; p1.inclusive = true; Unit
            }
            5 -> {
                p1 as Float; 0.0f
            }
            6 -> {
                val popUpToBuilder = p1 as B0_2; popUpToBuilder.inclusive = true; Unit
            }
            7 -> {
                p1 as DeviceContact; Unit
            }
            8 -> {
                p1 as DeviceContact; p1.contactId
            }
            9 -> {
                p1 as DeviceContact; 1
            }
            10 -> {
                val item = p1 as ScreenBase
                // The "header_" prefix keeps header keys apart from history keys.
                when (item) {
                    is HeaderItem -> "header_${item.date}"
                    is HistoryItem -> item.history.historyKey()
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            11 -> {
                // Maps a header row to 0 and a history row to 1; any other ScreenBase throws.
                val item = p1 as ScreenBase
                when (item) {
                    is HeaderItem -> 0
                    is HistoryItem -> 1
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            12 -> {
                // Wraps the string in parentheses: abc gives (abc).
                p1 as String; "(${p1})"
            }
            13 -> {
                // Passes the argument on only when it is a w_2, and returns null otherwise.
                p1 as g_2?; if (p1 is w_2) p1 else null
            }
            else -> p1
        }
}
