/*
 * Emits one lazy-list item per supported app, drawn by SettingsPanel.Banner. Each item is keyed by
 * its app's key, so rows keep their identity while the list is reordered. Keys must be unique,
 * because a lazy list rejects duplicate keys. A row counts as dragged when its index equals the
 * drag state's current item. The dragged row is raised above its neighbours, shifted by the drag
 * progress, and given the primary-container colour. Every other row uses colorOnSurface.
 */
package com.zoho.mobile.callerdetails.settings

import app.callerid.MessagingApp
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.zIndex
import com.zoho.mobile.callerdetails.ui.compose.ScrollAnimationState
import com.zoho.mobile.callerdetails.util.PermissionUtils

/**
 * Builds the LazyColumn items of the reorderable supported-apps list shown by a [SettingsPanel].
 */
internal class SupportedAppsListBuilder(
    private val supportedAppData: MutableState<List<MessagingApp>>,
    private val dragDropState: ScrollAnimationState,
    /** The [SettingsPanel] whose `Banner` composable draws each item. */
    private val settingsPanel: SettingsPanel,
) : (LazyListScope) -> Unit {

    /**
     * The app list is read once per call, so a later reorder only shows up after this builder runs
     * again.
     */
    override fun invoke(lazyColumn: LazyListScope) {
        val apps = supportedAppData.value
        lazyColumn.itemsIndexed(
            apps,
            key = { _, app -> app.key }
        ) { index, _ ->
            val isDragging = dragDropState.currentItem.value == index
            // The dragged item is drawn above its neighbours and follows the drag
            val zIndexModifier =
                if (isDragging) {
                    // The lambda form reads progress while drawing, so the row follows the drag
                    // without being measured again.
                    Modifier.zIndex(1f).graphicsLayer {
                        translationY = dragDropState.progress
                    }
                } else {
                    // Rows that are not being dragged keep their normal layering and position.
                    Modifier
                }
            SettingsPanel.Banner(
                settingsPanel,
                androidx.compose.ui.r_2.of(zIndexModifier),
                PermissionUtils.getThemeColor(
                    currentComposer,
                    if (isDragging) com.google.android.material.R.attr.colorPrimaryContainer
                    else com.google.android.material.R.attr.colorOnSurface
                ),
                androidx.compose.runtime.t_2.of(currentComposer),
                0
            )
        }
    }
}
