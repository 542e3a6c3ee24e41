package com.zoho.mobile.callerdetails.settings.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.compose.ui.r_2
import com.zoho.mobile.callerdetails.ui.compose.withCardPadding

/**
 * Every field is final and set once, in the primary constructor.
 */
// The id is accepted but not stored.
class SettingsItemImpl(
    id: String,
    override val isVisible: LiveData<Boolean>,
    override val title: String,
    override val subtitle: String?,
    override val tint: Color?,
    override val background: Color?,
    val enabled: Boolean,
    override val accent: Color?,
    override val icon: ((LifecycleOwner, Lifecycle.Event) -> Unit)?,
    val onClick: () -> Any?,
) : SettingsItem {

    /**
     * Short form: wraps the boolean in a MutableLiveData, leaves tint, background, accent and icon
     * null, and sets enabled to false.
     */
    constructor(id: String, visible: Boolean, title: String, subtitle: String?, onClick: () -> Any?) :
        this(id, MutableLiveData(visible), title, subtitle, null, null, false, null, null, onClick)

    @Composable
    override fun renderItem() {
        // Draws the subtitle, then the content, giving the content a modifier that has card
        // padding and forwards clicks to onClick.
        renderSubtitle()
        renderContent(
            r_2.unwrap(withCardPadding(com.google.android.gms.internal.play_billing.J_2.M(
                Modifier, OnClickForwarderLambda(this))))
        )
    }
}
