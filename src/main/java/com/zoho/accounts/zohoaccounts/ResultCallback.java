package com.zoho.accounts.zohoaccounts;

import android.content.Context;

/**
 * Success makes this account the current user, then reports through the default callback. Errors
 * go to the owner.
 */
public final class ResultCallback extends AuthCallback {
    public final AccountInfo account;
    public final AuthErrorCode defaultStatus;
    public final String scope;

    public final AccountsManager owner;

    public ResultCallback(AccountsManager owner, AccountInfo account, String scope, AuthErrorCode defaultStatus) {
        this.owner = owner;
        this.account = account;
        this.scope = scope;
        this.defaultStatus = defaultStatus;
    }

    @Override
    public final void onTokenReceived(AuthToken authToken) {
        Context context = owner.context;
        ZohoAuthHelper.Companion.getHelper(context).setUser(account);
        AuthCallback authCallback = AccountsManager.defaultCallback;
        AccountsManager.handleSuccess(scope, authToken, authCallback);
    }

    @Override
    public final void onError(AuthErrorCode authError) {
        AccountsDatabaseHelper accountsDatabaseHelper = AccountsManager.databaseHelper;

        // A null error falls back to defaultStatus, so handleError always receives a status.
        AuthErrorCode status = authError == null ? defaultStatus : authError;
        owner.handleError(scope, status);
    }

    /**
     * Nothing to do when the request finishes.
     */
    @Override
    public final void onFinish() {
    }
}
