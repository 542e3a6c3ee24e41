package com.zoho.mobile.callerdetails.settings.ui;

import androidx.compose.runtime.p_2;
import androidx.compose.ui.r_2;
import androidx.lifecycle.J_2;

import lambdas.TwoArgFunction;

/**
 * A settings row: title, subtitle, colors, icon, an enabled flag and a J_2 visibility holder, plus
 * render steps that each take a composer.
 */
public interface SettingsItem {
    public androidx.compose.ui.graphics.t_2 getAccent();

    public androidx.compose.ui.graphics.t_2 getBackground();

    public TwoArgFunction getIcon();

    public String getSubtitle();

    public androidx.compose.ui.graphics.t_2 getTint();

    public String getTitle();

    public boolean isEnabled();

    public J_2 isVisible();

    public void renderContent(r_2 modifier, p_2 composer, int changed);

    public void renderItem(p_2 composer, int changed);

    public void renderSubtitle(p_2 composer, int changed);

    public void renderTitle(p_2 composer, int changed);
}
