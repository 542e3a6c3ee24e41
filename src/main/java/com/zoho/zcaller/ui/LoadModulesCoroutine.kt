package com.zoho.zcaller.ui

import androidx.compose.runtime.q0_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.metadata.ModuleMeta

/**
 * Filters the cached modules on the IO dispatcher and stores the result in [modules].
 */
class LoadModulesCoroutine(private val modules: q0_2<List<ModuleMeta>?>) {
    suspend operator fun invoke() {
        val list = withContext(Dispatchers.IO) { FilterModulesCoroutine()() }
        // This write runs after withContext returns, on the caller's dispatcher rather than IO. It
        // can store null when the metadata could not be loaded.
        modules.value = list
    }
}
