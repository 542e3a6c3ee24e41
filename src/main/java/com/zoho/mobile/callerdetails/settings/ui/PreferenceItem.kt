/*
 * Describes a settings row that cannot be toggled, with a title, subtitle, optional leading icon
 * and click action, and draws it in Compose. Visibility starts from the constructor flag held in
 * LiveData, while accent and icon are fixed to null. Rendering calls renderSubtitle first. It then
 * lays out a full-width styled row that holds the icon and the content slot.
 */
package com.zoho.mobile.callerdetails.settings.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zoho.mobile.callerdetails.ui.compose.applyItemStyle

class PreferenceItem(
    key: String,
    visible: Boolean,
    override val title: String,
    override val subtitle: String,
    override val tint: Color?,
    override val background: Color? = null,
    val iconRes: Int?,
    val iconTint: Color?,
    val onClick: () -> Unit,
) : SettingsItem {
    /**
     * Exposed as LiveData and seeded with the visible argument; nothing in this class updates it
     * later.
     */
    override val isVisible: LiveData<Boolean> = MutableLiveData(visible)
    override val isToggleable: Boolean = false
    override val accent: Color? = null
    override val icon: ((LifecycleOwner, Lifecycle.Event) -> Unit)? = null

    @Composable
    override fun renderItem() {
        renderSubtitle()
        Row(
            modifier = com.google.android.gms.internal.play_billing.J_2.M(Modifier.fillMaxWidth()) { onClick() }
                .applyItemStyle(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon is drawn only when both the resource and its tint are set
            if (iconRes != null && iconTint != null) {
                Icon(
                    painter = painterResource(iconRes),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = iconTint,
                )
            }
            // Weight 1 gives the content all the width left after the 24dp icon and 12dp gap, so
            // long text wraps instead of pushing the row wider.
            renderContent(Modifier.weight(1f))
        }
    }
}
