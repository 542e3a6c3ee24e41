/*
 * Draws a banner by placing SettingsHeaderContent inside ComposeUtils.ContainerSurface with the
 * given modifier and color.
 */
package com.zoho.mobile.callerdetails.settings;

import androidx.compose.runtime.J0_2;
import androidx.compose.runtime.p_2;
import androidx.compose.runtime.t_2;
import androidx.compose.ui.r_2;

import com.zoho.mobile.callerdetails.ui.compose.CallerBottomSheetDialog;

import app.ui.util.ComposeUtils;

public final class SettingsPanel {
    public CallerBottomSheetDialog settingsViewModel;

    public static final void Banner(final SettingsPanel settingsPanel, final r_2 modifier, final long color, p_2 composer, final int changed) {
        settingsPanel.getClass();
        t_2 composerImpl = (t_2)composer;
        composerImpl.V(1403414422);
        SettingsHeaderContent settingsHeaderContent = new SettingsHeaderContent(null, settingsPanel, changed);
        // The flags keep the 0xe and 0x380 bits of changed and add 0x1b0000, so changed 6 gives
        // 0x1b0006.
        ComposeUtils.ContainerSurface(modifier, null, color, 0,
                androidx.compose.runtime.internal.e_2.b(composerImpl, 660094803, settingsHeaderContent), composerImpl,
                changed & 0xe | 0x1b0000 | changed & 0x380, 26);
        J0_2 scope = composerImpl.s();
        // When composerImpl.s() returns a scope, its d field gets a SettingsSectionForwarder built
        // from the same panel, modifier, color and changed.
        if (scope != null) {
            SettingsSectionForwarder settingsSectionForwarder = new SettingsSectionForwarder(settingsPanel, modifier, null, color, changed);
            scope.d = settingsSectionForwarder;
        }
    }
}
