package com.zoho.accounts.zohoaccounts

import android.content.Context

/** The AccountsManager that getInstance makes; the Application reads its context as mContext. */
class AccountsManagerImpl : AccountsManager() {
    val mContext: Context? get() = context
}

