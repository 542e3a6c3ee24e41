package listeners

/** The account-check callback under the name some callers use. */
typealias CheckAndLogoutCallBack = callbacks.CheckAndLogoutCallback
