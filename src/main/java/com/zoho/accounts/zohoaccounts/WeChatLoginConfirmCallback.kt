package com.zoho.accounts.zohoaccounts

import android.content.Context
import callbacks.ConfirmCallback

/**
 * The answers of the rooted-device dialog shown before a WeChat sign-in: approving starts the
 * WeChat sign-in, closing the dialog reports rooted_device to the sign-in callback.
 */
class WeChatLoginConfirmCallback(
    private val iamLib: AccountsManager,
    private val context: Context,
    private val serviceName: String?,
    private val callback: AuthCallback,
) : ConfirmCallback {
    override fun onAccessApproved() {
        iamLib.startWeChatLogin(context, serviceName, callback)
    }

    override fun perform() {
        callback.onError(AuthErrorCode.rooted_device)
    }
}
