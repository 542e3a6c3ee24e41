package app.metadata

import com.zoho.zcaller.interactor.BetaVersionCheck
import com.zoho.zcaller.ui.FilterModulesCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Keeps the CRM module and field metadata that caller ID and call logging read ([MetaCache])
 * loaded from the app database: after a sync, when caller ID or call logging is switched, when
 * the caller-ID modules are chosen again, and cleared when the app data is.
 */
object CrmDataLoader {
    /**
     * The modules caller ID can search (the standard record modules, custom and linking modules),
     * loading the cache first when it is empty; null when the metadata cannot be loaded.
     */
    fun getAllCrmModules(): List<ModuleMeta>? = FilterModulesCoroutine()()

    /** Loads both caches from the database, on the caller's thread. */
    fun load() {
        MetaCache.loadModules()
        MetaCache.loadFields()
    }

    /** Loads the caches in the background when either is not loaded yet. */
    fun prepare() {
        if (MetaCache.cachedModules.isNullOrEmpty() || MetaCache.cachedFields.isNullOrEmpty()) {
            loadInBackground()
        }
    }

    /** Loads the caches again in the background. */
    fun reload() = loadInBackground()

    /** Loads the caches again in the background. */
    fun refresh() = loadInBackground()

    /** Drops both caches, so the next read loads them from the database. */
    fun reset() {
        MetaCache.cachedModules = null
        MetaCache.cachedFields = null
    }

    // The database refuses the main thread, and the settings screens call from it.
    private fun loadInBackground() {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                load()
            } catch (e: Exception) {
                if (BetaVersionCheck.isBetaVersion) e.printStackTrace()
            }
        }
    }
}
