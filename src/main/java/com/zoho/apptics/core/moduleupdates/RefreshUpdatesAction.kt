/*
 * Forces a fresh updates fetch by calling the manager with forceUpdate set to true.
 */
package com.zoho.apptics.core.moduleupdates

internal class RefreshUpdatesAction(private val manager: ModuleUpdatesManager) {

    suspend operator fun invoke() {
        manager.fetchUpdates(true)
    }
}
