/*
 * Exposes handleNetworkResponse as a suspend extension, passing every argument through unchanged
 * on the caller's dispatcher.
 */
package com.zoho.accounts.zohoaccounts

import android.content.Context
import app.network2.ApiResponse

suspend fun AccountsManager.handleNetworkResponseCoroutine(context: Context, iamNetworkResponse:ApiResponse, iamToken:AuthToken?, user: AccountInfo) = handleNetworkResponse(context, iamNetworkResponse, iamToken, user)
