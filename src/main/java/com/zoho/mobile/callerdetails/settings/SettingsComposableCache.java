/*
 * Builds three d_2 wrappers once, when the class loads. Each wraps a footer icon singleton with
 * its own int key and false; iconLambda keeps the first and headerLambda the third.
 */
package com.zoho.mobile.callerdetails.settings;

import androidx.compose.runtime.internal.d_2;

public abstract class SettingsComposableCache {
    public static final d_2 headerLambda;
    public static final d_2 iconLambda;

    static {
        SettingsFooterInfoIcon settingsFooterInfoIcon = SettingsFooterInfoIcon.INSTANCE;
        iconLambda = new d_2(1128616437, settingsFooterInfoIcon, false);
        SettingsFooterSecondIcon settingsFooterSecondIcon = SettingsFooterSecondIcon.INSTANCE;
        new d_2(-2076477551, settingsFooterSecondIcon, false);
        SettingsFooterThirdIcon settingsFooterThirdIcon = SettingsFooterThirdIcon.INSTANCE;
        headerLambda = new d_2(-121001749, settingsFooterThirdIcon, false);
    }
}
