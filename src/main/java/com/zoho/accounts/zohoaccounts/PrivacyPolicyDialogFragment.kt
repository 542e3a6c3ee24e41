/*
 * Shows the privacy policy dialog, where the terms checkbox enables the agree button and both
 * buttons get click listeners. Agreeing stores the "privacy_policy" flag in preferences. Then,
 * depending on launchSource, it opens the account chooser, finishes policy acceptance, shows the
 * login screen or starts WeChat login, passing the stored callback along. Cancelling reports
 * user_cancelled to the callback. Callers set serviceName, launchSource and callback on the
 * fragment; callback must be non-null for the login and WeChat branches.
 */
package com.zoho.accounts.zohoaccounts

import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.DialogFragment

class PrivacyPolicyDialogFragment : DialogFragment() {
    /**
     * This is read only in the wechat_login_screen branch, where it is passed on to WeChat login.
     */
    var serviceName: String? = null
    /**
     * Chooses where agreeing leads. A null or unknown value falls back to plain policy acceptance.
     */
    var launchSource: String? = null

    /**
     * Assigned in onViewCreated; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var checkBox: CheckBox


    /**
     * Cancel skips notifying when this is null, but the login and WeChat branches assert it is
     * non-null.
     */
    var callback: IAMOAuth2SDKListener? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_privacy_policy_dialog, container, false)
    }

    /**
     * The acknowledgment note, which is made link-clickable in onViewCreated.
     */
    lateinit var agreeTerms: TextView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val agreeButton = view.findViewById<Button>(R.id.agree_button)
        val cancelButton = view.findViewById<Button>(R.id.cancel_button)


        checkBox = view.findViewById(R.id.checkbox)
        agreeTerms = view.findViewById(R.id.acknowledgment_note)
        // The listener gets the whole view only to resolve colors from its context.
        checkBox.setOnCheckedChangeListener(
            AgreeTermsCheckedListener(
                agreeButton,
                view,
            ),
        )

        agreeButton.setOnClickListener(ViewClickListener(this, 0))
        cancelButton.setOnClickListener(ViewClickListener(this, 1))
        // Without LinkMovementMethod, links in the note's text would show but not respond to taps.
        agreeTerms.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    /**
     * Pausing closes the dialog, so it does not stay open when the host goes to the background.
     */
    override fun onPause() {
        super.onPause()
        super.dismiss()
    }

    override fun onResume() {
        super.onResume()
        // A color int of 0 is fully transparent, so only the layout's own drawing shows and the
        // default window background does not.
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(0))
    }

    companion object {
        /**
         * Notifies the callback, if one is set, with user_cancelled, and then closes the dialog.
         */
        @JvmStatic
        fun cancelAndDismiss(owner: PrivacyPolicyDialogFragment) {
            if (owner.callback != null) {
                owner.callback!!.onError(AuthError.user_cancelled)
            }
            owner.dismiss()
        }

        /**
         * Acceptance is stored before branching, so the flag is written on every path. Each branch
         * also ends by dismissing the dialog.
         */
        @JvmStatic
        fun onAgreeClicked(owner: PrivacyPolicyDialogFragment) {
            // apply() updates the in-memory preferences at once and writes them to disk in the
            // background.
            AuthHelper.getPreferences(owner.requireContext()).edit()
                .putBoolean("privacy_policy", true).apply()
            if (owner.launchSource != null) {
                when (owner.launchSource) {
                    "account_chooser" ->
                        {
                            owner.requireActivity()

                            val callback = owner.callback
                            val acChooser = Bundle()
                            // The chooser sheet gets the default URL's params under the "params"
                            // key as its arguments.
                            val startupParams = AppConfig.defaultConfig.defaultUrl
                            acChooser.putSerializable("params", startupParams.params)
                            val accountChooserSheet = AccountChooserSheet()
                            accountChooserSheet.callback = callback
                            accountChooserSheet.arguments = acChooser
                            // The sheet is shown on the activity's fragment manager, so it is not
                            // tied to this dialog, which is dismissed just after.
                            accountChooserSheet.show(owner.requireActivity().supportFragmentManager, "")

                            owner.dismiss()
                        }
                    "privacy_screen" -> {
                        AccountsManager.getInstance(owner.requireContext())
                            .onPrivacyPolicyAccepted(owner.requireContext(), owner.callback)
                        owner.dismiss()
                    }
                    "login_screen" -> {
                        val iamLib = AuthHelper.getInstance(owner.requireContext()) as AccountsManager
                        val activity = owner.requireActivity()

                        // The non-null assertion throws here if no callback was set.
                        val callback = owner.callback!!
                        // The callback is stored as the shared callback before the login
                        // screen opens.
                        AccountsManager.callback = callback
                        iamLib.showLoginScreen(activity, callback, null, false)
                        owner.dismiss()
                    }
                    "wechat_login_screen" -> {
                        val context = owner.requireContext()
                        val iamLib = AuthHelper.getInstance(context) as AccountsManager

                        val serviceName = owner.serviceName
                        val callback = owner.callback!!

                        // On a rooted device the user has to confirm first. The confirm callback
                        // gets the same manager, context, service name and callback as the direct
                        // call below.
                        if (AuthHelper.isDeviceRooted(context)) {
                            AuthHelper.showConfirmDialog(
                                context, WeChatLoginConfirmCallback(iamLib, context, serviceName, callback))
                            owner.dismiss()
                        } else {
                            iamLib.startWeChatLogin(context, serviceName, callback)
                            owner.dismiss()
                        }
                    }
                    else -> {
                        // Unknown launch sources take the same acceptance path as privacy_screen
                        // and a null source.
                        AccountsManager.getInstance(owner.requireContext())
                            .onPrivacyPolicyAccepted(owner.requireContext(), owner.callback)
                        owner.dismiss()
                    }
                }
            } else {
                AccountsManager.getInstance(owner.requireContext())
                    .onPrivacyPolicyAccepted(owner.requireContext(), owner.callback)
                owner.dismiss()
            }
        }
    }
}
