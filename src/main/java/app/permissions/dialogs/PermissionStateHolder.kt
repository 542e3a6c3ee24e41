package app.permissions.dialogs

/**
 * The state that ObjectFactory makes for the permission screen; nothing in this tree reads a
 * member of it.
 */
class PermissionStateHolder
