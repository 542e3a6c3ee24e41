package model

import app.analytics2.ActionInfo

/**
 * Where a sign-in check was started from: the permission onboarding screen, or anywhere else.
 */
enum class AuthSource : ActionInfo {
    DEFAULT,
    PERMISSION_SCREEN;

    override val value: String get() = name
}
