/*
 * Abstract activity base that implements IWXAPIEventHandler and defines the constant DEFAULT_CODE
 * = 0.
 */
package com.zoho.accounts.zohoaccounts;

import android.app.Activity;

import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public abstract class WeChatBaseActivity extends Activity implements IWXAPIEventHandler {
    public static final int DEFAULT_CODE = 0;
}
