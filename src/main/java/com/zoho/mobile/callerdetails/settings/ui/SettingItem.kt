/*
 * Defines the base switch setting row: renderItem draws the subtitle, then a shadowed Column
 * holding renderSwitchRow and an optional divider. The switch value lives in remembered state
 * seeded from isEnabled, and each toggle goes to the check-change handler, which decides whether
 * that state changes. renderSwitchRow is public, so subclasses such as ActionSettingItem can give
 * it a different checked value and keep the same layout and colours.
 */
package com.zoho.mobile.callerdetails.settings.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.zoho.mobile.callerdetails.ui.compose.itemShadow
import com.zoho.mobile.callerdetails.util.PermissionUtils

/**
 * A settings entry whose content sits to the left of a switch, optionally followed by a
 * divider.
 */
open class SettingItem(
    sectionName: String,
    override val isVisible: LiveData<Boolean>,
    override val title: String,
    override val subtitle: String?,
    override val tint: Color?,
    override val accent: Color?,
    override val showDivider: Boolean,
    override val background: Color?,
    override val icon: ((LifecycleOwner, Lifecycle.Event) -> Unit)?,
    open val isEnabled: Boolean,
    open val secondaryContent: (Boolean, (Boolean) -> Unit) -> Unit
) : SettingsItem {

    /**
     * Convenience form for plain items: tint, accent, background and icon become null and
     * showDivider becomes false, so an item built this way never draws a divider.
     */
    constructor(
        sectionName: String,
        isVisible: LiveData<Boolean>,
        title: String,
        subtitle: String?,
        isEnabled: Boolean,
        secondaryContent: (Boolean, (Boolean) -> Unit) -> Unit
    ) : this(sectionName, isVisible, title, subtitle, null, null, false, null, null, isEnabled, secondaryContent)

    @Composable
    override fun renderItem() {
        renderSubtitle()
        Column(modifier = Modifier.itemShadow()) {
            // isEnabled seeds the switch only on first composition, and recompositions keep the
            // remembered value. A toggle goes to the item's check-change handler, which sets the
            // value the switch shows (or reverts it).
            var checkedState by remember { mutableStateOf(isEnabled) }
            renderSwitchRow(checkedState, CheckedChangeForwarderLambda(this@SettingItem) { checkedState = it })
            // The divider is half a dp thick with 8dp of padding above it, and it is drawn only
            // when the constructor received showDivider true.
            if (showDivider) {
                Divider(
                    modifier = Modifier.padding(top = 8.dp),
                    color = PermissionUtils.getThemeColor(2130968869),
                    thickness = 0.5.dp
                )
            }
        }
    }

    // The item's content takes the remaining width; the themed switch sits on the right.
    @Composable
    fun renderSwitchRow(checkedState: Boolean, onCheckedChange: (Boolean) -> Unit) {
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) lets the content fill the width left after the switch, and the 16dp end
            // padding keeps a gap before the switch.
            renderContent(Modifier.weight(1f).padding(end = 16.dp))
            // Thumb and track colours are read from theme attributes on each composition, with one
            // pair for the checked state and one for the unchecked state.
            val colors = SwitchDefaults.colors(
                checkedThumbColor = PermissionUtils.getThemeColor(2130968883),
                checkedTrackColor = PermissionUtils.getThemeColor(2130968884),
                uncheckedThumbColor = PermissionUtils.getThemeColor(2130968885),
                uncheckedTrackColor = PermissionUtils.getThemeColor(2130968886)
            )
            // The Switch is controlled: a tap only calls onCheckedChange, and the thumb moves only
            // when the caller recomposes with a new checkedState.
            Switch(
                checked = checkedState,
                onCheckedChange = { onCheckedChange(it) },
                modifier = Modifier,
                colors = colors
            )
        }
    }
}
