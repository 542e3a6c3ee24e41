/*
 * Loads the cached modules if they are null or empty, then returns an ArrayList copy filtered to
 * the listed standard names and to custom and linking modules. It returns null if the cache is
 * still null after loading.
 */
package com.zoho.zcaller.ui

import app.metadata.MetaCache
import app.metadata.ModuleMeta
import java.util.ArrayList

class FilterModulesCoroutine {
    operator fun invoke(): List<ModuleMeta>? {
        val cached = MetaCache.cachedModules
        if (cached.isNullOrEmpty()) MetaCache.loadModules()
        return MetaCache.cachedModules.takeIf { it != null }?.filterTo(ArrayList()) {
            val moduleName = it.moduleName
            // && binds tighter than ||, so generatedType "linking" is required only for names
            // containing LinkingModule.
            moduleName in listOf("Leads", "Accounts", "Contacts", "Deals", "Cases", "Vendors", "Products", "Quotes", "SalesOrders", "Invoices", "PriceBooks", "PurchaseOrders", "Solutions") || moduleName.contains(
                                "CustomModule"
                            ) || moduleName.contains(
                                "LinkingModule"
                            ) && it.generatedType == "linking"
                        }
    }
}
