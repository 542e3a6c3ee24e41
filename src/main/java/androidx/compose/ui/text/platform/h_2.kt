package androidx.compose.ui.text.platform

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zoho.accounts.zohoaccounts.AccountChooserSheet
import com.zoho.accounts.zohoaccounts.AccountInfo
import com.zoho.accounts.zohoaccounts.AuthStatusListener
import com.zoho.accounts.zohoaccounts.CallbackAdapter
import com.zoho.accounts.zohoaccounts.RefreshRunnable

/**
 * Not Compose: several of the app's small callback classes that R8 merged under this name. [u] holds
 * the object each one belongs to and [id] picks which one it is:
 * 5 the account chooser sheet's account-list listener, 6 the sign-out callback of
 * SwitchUserMenuClickListener, 8 the caller-ID overlay's removal listener (CallStateReceiver), and
 * the holders that EditListAdapter (the selection host, F and J) and the font request hand on. The owners read [u] themselves.
 */
class h_2(@JvmField val u: Any?, @JvmField val id: Int) : AuthStatusListener, View.OnClickListener {

    /**
     * A row of the account chooser sheet tapped (id 5): the row's tag is its AccountInfo (set by
     * AccountsAdapter). That account's token is fetched; CallbackAdapter mode 0 hands the result to
     * the sheet through the adapter, whose listener is this holder.
     */
    override fun onClick(view: View) {
        val sheet = u as AccountChooserSheet
        sheet.sdk.getToken(view.tag as AccountInfo, CallbackAdapter(sheet.adapter, 0))
    }

    /**
     * The edit list's selection host, whose [u] is the list's adapter: the rows from [position]
     * on, [count] of them, are bound again (a selected row moving from 6 to 2 gives F(2, 5)).
     */
    fun F(position: Int, count: Int) {
        (u as RecyclerView.Adapter<*>).notifyItemRangeChanged(position, count)
    }

    /** The edit list's selection host: every row is bound again. */
    fun J() {
        (u as RecyclerView.Adapter<*>).notifyDataSetChanged()
    }

    /** Sign-out done (id 6): ManageActivity reloads its account list on the UI thread. */
    override fun onComplete() {
        refreshAccounts(0)
    }

    /** Sign-out failed (id 6): the list is reloaded all the same. */
    override fun onError() {
        refreshAccounts(1)
    }

    private fun refreshAccounts(switchCase: Int) {
        Handler(Looper.getMainLooper()).post(RefreshRunnable(this, switchCase))
    }
}
