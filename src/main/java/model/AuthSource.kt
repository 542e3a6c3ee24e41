package model

import app.analytics2.ActionInfo

/**
 * Where a sign-out (AccountsSessionUtil.authenticate) was started from: the permission onboarding
 * screen, a failed sign-in (TokenFetchListener), or anywhere else.
 */
enum class AuthSource : ActionInfo {
    DEFAULT,
    PERMISSION_SCREEN,
    LOGIN;

    override val value: String get() = name
}
