/*
 * Supplies a new PermissionStateHolder each time it is invoked as a function.
 */
package app.permissions.dialogs

object ObjectFactory : () -> PermissionStateHolder {
            override fun invoke(): PermissionStateHolder = PermissionStateHolder()
        }
