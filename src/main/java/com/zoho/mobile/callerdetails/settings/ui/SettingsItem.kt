package com.zoho.mobile.callerdetails.settings.ui

import android.support.v4.media.session.a_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.t_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

/**
 * A settings row: title, subtitle, colors, icon, an enabled flag and a LiveData visibility holder,
 * plus render steps. Each row type draws itself in [renderItem]; the other steps have shared forms
 * (R8 moved their bodies to android.support.v4.media.session.a_2 e/m/a).
 */
interface SettingsItem {
    val accent: Color?

    val background: Color?

    /** A lifecycle callback of the row (LifecycleEventForwarder hands the owner's events to it). */
    val icon: ((LifecycleOwner, Lifecycle.Event) -> Unit)?

    val subtitle: String?

    val tint: Color?

    val title: String

    val isVisible: LiveData<Boolean>

    val showDivider: Boolean get() = false

    val isToggleable: Boolean get() = true

    @Composable
    fun renderContent(modifier: Modifier) {
        a_2.a(this, modifier, t_2.of(currentComposer), 0)
    }

    @Composable
    fun renderItem()

    @Composable
    fun renderSubtitle() {
        a_2.m(this, t_2.of(currentComposer), 0)
    }

    /** The row as a list shows it: drawn while [isVisible] holds true, nothing otherwise. */
    @Composable
    fun renderTitle() {
        if (isVisible.observeAsState().value == true) {
            renderItem()
        }
    }
}
