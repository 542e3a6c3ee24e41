/*
 * Renders a settings switch that is held off while visibilityState holds true, and in that state
 * adds a row with a label and a link that runs a callback. The constructor passes fixed values up
 * to SettingItem (no subtitle, tint, accent, background or divider) and reuses its switch row,
 * while renderItem adds the forced-off logic. The switch value comes from remembered state seeded
 * by isEnabled. While the flag is true the switch is drawn off and a posted task also clears that
 * state, so the switch stays off after the flag turns false.
 */
package com.zoho.mobile.callerdetails.settings.ui

import android.os.Handler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.internal.play_billing.J_2
import com.zoho.mobile.callerdetails.ui.compose.itemShadow
import com.zoho.mobile.callerdetails.ui.compose.itemSpacing
import com.zoho.mobile.callerdetails.util.PermissionUtils

/**
 * A [SettingItem] whose switch is forced off while [visibilityState] is true. In that state
 * a row with [label] and a settings link is shown; tapping the link runs [content].
 */
class ActionSettingItem(
    id: String,
    visibleInitial: Boolean,
    override val title: String,
    override val isEnabled: Boolean,
    override val secondaryContent: (Boolean, (Boolean) -> Unit) -> Unit,
    private val visibilityState: LiveData<Boolean>,
    private val label: String? = null,
    private val content: (() -> Unit)? = null,
    extraContent: ((LifecycleOwner, Lifecycle.Event) -> Unit)? = null,
) : SettingItem(
    sectionName = id,
    isVisible = MutableLiveData(visibleInitial),
    title = title,
    subtitle = null,
    tint = null,
    accent = null,
    showDivider = false,
    background = null,
    icon = extraContent,
    isEnabled = isEnabled,
    secondaryContent = secondaryContent,
) {
    /**
     * super.isVisible is the MutableLiveData built from visibleInitial in the constructor call, so
     * this exposes that same object typed as read-only LiveData; nothing in this class writes to
     * it.
     */
    override val isVisible: LiveData<Boolean> = super.isVisible
    /**
     * These overrides repeat the constants passed to the SettingItem constructor, so reads through
     * the superclass or through this class agree.
     */
    override val subtitle: String? = null
    override val tint: Color? = null
    override val accent: Color? = null
    override val showDivider: Boolean = false
    override val background: Color? = null
    /**
     * Holds the same extraContent lambda that was handed to the superclass as icon; null means
     * there is no icon callback.
     */
    override val icon: ((LifecycleOwner, Lifecycle.Event) -> Unit)? = extraContent

    @Composable
    override fun renderItem() {
        // Called before and outside the Column, so whatever it draws is not inside the itemShadow
        // modifier.
        renderSubtitle()
        Column(modifier = Modifier.itemShadow()) {
            val observedVisibility = J_2.B(visibilityState, currentComposer, 8)
            // Seeded from isEnabled on first composition only; later recompositions keep whatever
            // the toggle handler or the reset below last wrote.
            var checkedState by remember { mutableStateOf(isEnabled) }
            // Only a value of exactly true forces the switch off; false and null both show
            // checkedState. Example: with isEnabled true, a null value gives checked true and a
            // true value gives checked false.
            val checked = if (observedVisibility.value == true) false else checkedState
            // A toggle goes to the item's check-change handler as in SettingItem. Toggling while
            // the switch is forced off still writes checkedState, but the displayed value stays off.
            renderSwitchRow(checked, CheckedChangeForwarderLambda(this@ActionSettingItem) { checkedState = it })
            if (observedVisibility.value == true) {
                // The switch is reset to off while the action row is shown.
                val resetChecked: () -> Unit = { checkedState = false }
                // Posting defers the write until after the current composition instead of changing
                // state mid-composition; each composition that sees true posts another reset, and
                // each reset writes the same false.
                Handler().post(resetChecked)
                // With no label the row is skipped and content cannot be triggered from here, but
                // the switch is still forced off and reset.
                if (label != null) {
                    Row(
                        modifier = Modifier.padding(top = 8.dp, bottom = 4.dp),
                        horizontalArrangement = itemSpacing,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            imageVector = ImageVector.vectorResource(2131231050),
                            contentDescription = null,
                            modifier = Modifier.size(16.dp),
                            tint = colorResource(2131099786)
                        )
                        // weight(1f) gives the label the space left after the icon and link, and
                        // the one-line ellipsis keeps a long label from pushing the link out of
                        // the row.
                        Text(
                            text = label,
                            modifier = Modifier.weight(1f),
                            color = PermissionUtils.getThemeColor(2130968874),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                        val settingsLabel = LocalContext.current.getString(2132017790)
                        // Tapping this text runs content when one was supplied; when content is
                        // null the safe call does nothing.
                        Text(
                            text = settingsLabel,
                            modifier = J_2.M(Modifier, { content?.invoke() }),
                            color = PermissionUtils.getThemeColor(2130968879),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                }
            }
            if (showDivider) {
                Divider(
                    modifier = Modifier.padding(top = 8.dp),
                    color = PermissionUtils.getThemeColor(2130968869),
                    thickness = 0.5.dp
                )
            }
        }
    }
}
