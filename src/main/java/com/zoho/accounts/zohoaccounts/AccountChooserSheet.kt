/*
 * Shows a bottom sheet listing the accounts stored in AccountsDatabaseHelper, where the user can
 * add an account, reload the list, sign out or close. The results go to callback or to the shared
 * AccountsManager.authCallback. onViewCreated loads the users into accounts, which the
 * RecyclerView shows through adapter. An empty list goes straight to startAddAccount. The
 * cancelOnDismiss flag decides whether closing the sheet reports user_cancelled, so every path
 * that reports its own outcome clears it before dismissing.
 */
package com.zoho.accounts.zohoaccounts

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.compose.ui.text.platform.h_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class AccountChooserSheet : BottomSheetDialogFragment() {

    var callback: AuthCallback? = null
    /**
     * When true, any dismissal, such as a swipe or the back key, reports user_cancelled.
     * startAddAccount and the close button set it to false first.
     */
    var cancelOnDismiss: Boolean = true
    /**
     * The adapter holds this same list instance, so refreshes change it in place with clear and
     * addAll and then notify the adapter. Assigning a new list would leave the adapter showing the
     * old one.
     */
    lateinit var accounts: ArrayList<AccountInfo?>
    lateinit var progressBar: ProgressBar
    var adapter: AccountsAdapter? = null
    lateinit var sdk: AccountsManager
    lateinit var headerLayout: LinearLayout
    lateinit var contentLayout: RelativeLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.layout_account_chooser, container, false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (cancelOnDismiss) {
            callback?.onError(AuthError.user_cancelled)
        }
    }

    override fun onPause() {
        super.onPause()
        // The sheet never outlives a pause. cancelOnDismiss is still true in the default case, so
        // pausing counts as a cancellation. The state-loss variant avoids the exception that
        // dismiss() throws after the state is saved.
        this.dismissAllowingStateLoss()
    }

    override fun onViewCreated(dialogView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(dialogView, savedInstanceState)

        sdk = AccountsManager.getInstance(requireContext())

        val bottomSheetDialog: BottomSheetDialog = dialog as BottomSheetDialog
        bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        val bottomSheetLayout: LinearLayout = requireView().findViewById(R.id.design_bottom_sheet)
        headerLayout = dialogView.findViewById(R.id.header_content)

        // The posted runnable runs after layout, when height is measured, and pins that height as
        // the minimum so later list changes cannot make the sheet shorter.
        bottomSheetLayout.post(Runnable {
            bottomSheetLayout.minimumHeight = bottomSheetLayout.height
        })

        progressBar = dialogView.findViewById(R.id.progressBar)
        contentLayout = dialogView.findViewById(R.id.content_layout)

        accounts = ArrayList()
        adapter = AccountsAdapter(context, accounts, h_2(this, 5))
        (requireView().findViewById<RecyclerView>(R.id.rvAccountsList)).run {
            layoutManager = LinearLayoutManager(this@AccountChooserSheet.context)
            adapter = this@AccountChooserSheet.adapter
        }

        progressBar.visibility = ProgressBar.VISIBLE

        ZohoAuthHelper.getIAMAPIHelper(getActivity()).clearState()

        accounts.clear()
        accounts.addAll(AccountsDatabaseHelper.getInstance(activity).getAllUsers())
        // With no stored users, adding an account starts at once and the sheet dismisses itself.
        // The code below still runs on the dismissed view.
        if (accounts.isEmpty()) {
            startAddAccount()
        }
        adapter?.notifyDataSetChanged()

        progressBar.visibility = ProgressBar.GONE
        val closeLaucher = dialogView.findViewById<View>(R.id.exit_layout)
        val SignOut = dialogView.findViewById<View>(R.id.logoutbutton) as TextView
        val AddAccount = dialogView.findViewById<View>(R.id.addAccount_text) as TextView
        val SwitchAcc = dialogView.findViewById<View>(R.id.switchaccountbutton) as TextView
        // Sign-out is offered only when a user exists, because its listener reads currentAccount
        // with !!.
        if (!sdk.hasUser()) {
            SignOut.visibility = View.GONE
        }

        AddAccount.setOnClickListener {
            startAddAccount()
        }

        // Reloads the list from the database and switches nothing by itself. Any exception, such
        // as requireActivity on a detached fragment, is reported as invalid_client.
        SwitchAcc.setOnClickListener {
            try {
                val activity = requireActivity()
                accounts.clear()
                accounts.addAll(AccountsDatabaseHelper.getInstance(activity).getAllUsers())
                adapter?.notifyDataSetChanged()
            } catch (e: Exception) {
                if (callback != null) {
                    callback!!.onError(AuthError.invalid_client)
                }
            }
        }

        closeLaucher.setOnClickListener {
            AccountsManager.authCallback = null
            // Cleared before dismissing so onDismiss does not send user_cancelled a second time;
            // the callback gets exactly one.
            cancelOnDismiss = false
            callback?.onError(AuthError.user_cancelled)
            dismissAllowingStateLoss()
        }

        SignOut.setOnClickListener {
            // The outcome goes through ErrorForwardingListener to AccountsManager.authCallback,
            // not to this sheet's callback.
            ZohoAuthHelper.getIAMAPIHelper(context).signOut(context, AccountsManager.currentAccount!!, ErrorForwardingListener())
        }
    }

    fun startAddAccount() {
        // Cleared first so the dismissal at the end of this method is not reported as a
        // cancellation.
        cancelOnDismiss = false
        val activity = requireActivity()
        val prevCallback = AccountsManager.authCallback
        // Make sure the shared token manager is set up for this activity
        if (AccessTokenManager.instance == null) {
            AccessTokenManager.instance = AccessTokenManager(activity)
        }
        // The database helper is reassigned on every call, while the instance and the cache are
        // created only when missing.
        AccessTokenManager.databaseHelper = AccountsDatabaseHelper.getInstance(activity)
        if (AccessTokenManager.cache == null) {
            AccessTokenManager.cache = HashMap()
        }
        val tokenManager = AccessTokenManager.instance!!
        // Every result is forwarded to the callback that was registered before.
        AccountsManager.authCallback = ForwardingAuthCallback(prevCallback)
        AccountsManager.getInstance(tokenManager.context)
            .authenticateWithMode(activity, AccountsManager.authCallback, forceNew = false)
        try {
            // Authentication has already been started, so a failed dismissal is ignored and does
            // not undo it.
            dismissAllowingStateLoss()
        } catch (ignored: Exception) {
        }
    }
}
