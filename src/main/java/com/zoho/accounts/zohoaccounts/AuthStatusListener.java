/*
 * Listener that reports completion or an error without passing any details.
 */
package com.zoho.accounts.zohoaccounts;

public interface AuthStatusListener {
    void onComplete();

    void onError();
}
