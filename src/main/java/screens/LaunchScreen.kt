package screens

/**
 * The screens that the launch activity can show, chosen from the sign-in, organisation and
 * permission state.
 */
enum class LaunchScreen {
    SPLASH_SCREEN,
    LOGIN_SCREEN,
    ORG_SELECTION_SCREEN,
    PERMISSION_ON_BOARD_SCREEN
}
