package model

/**
 * Where a sign-in check was started from: the permission onboarding screen, or anywhere else.
 */
enum class AuthSource {
    DEFAULT,
    PERMISSION_SCREEN
}
