package calls.model

/**
 * The group that analytics files the user under: users of a beta build, or of a release build.
 */
enum class UserGroup {
    RELEASE,
    BETA
}
