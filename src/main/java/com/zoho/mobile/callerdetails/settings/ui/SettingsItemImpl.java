package com.zoho.mobile.callerdetails.settings.ui;

import androidx.compose.foundation.layout.r0;
import androidx.compose.runtime.J0_2;
import androidx.compose.runtime.p_2;
import androidx.compose.ui.r_2;
import androidx.lifecycle.J_2;
import androidx.lifecycle.K_2;

import com.zoho.mobile.callerdetails.ui.compose.ShadowModifiersKt;

import lambdas.TwoArgFunction;
import lambdas.ZeroArgAction;

/**
 * Every field is final and set once, in the primary constructor.
 */
public final class SettingsItemImpl
implements SettingsItem {
    public final androidx.compose.ui.graphics.t_2 accent;
    public final androidx.compose.ui.graphics.t_2 background;
    public final boolean enabled;
    public final TwoArgFunction icon;
    public final String subtitle;
    public final androidx.compose.ui.graphics.t_2 tint;
    public final String title;
    public final J_2 visible;
    public final ZeroArgAction onClick;

    // The id is accepted but not stored.
    public SettingsItemImpl(String id, K_2 visible, String title, String subtitle, androidx.compose.ui.graphics.t_2 tint,
            androidx.compose.ui.graphics.t_2 background, boolean enabled, androidx.compose.ui.graphics.t_2 accent,
            TwoArgFunction icon, ZeroArgAction onClick) {
        this.visible = visible;
        this.title = title;
        this.subtitle = subtitle;
        this.tint = tint;
        this.background = background;
        this.enabled = enabled;
        this.accent = accent;
        this.icon = icon;
        this.onClick = onClick;
    }

    /**
     * Short form: wraps the boolean in a K_2, leaves tint, background, accent and icon null, and
     * sets enabled to false.
     */
    public SettingsItemImpl(String id, boolean visible, String title, String subtitle, ZeroArgAction onClick) {
        this(id, new K_2(Boolean.valueOf(visible)), title, subtitle, null, null, false, null, null, onClick);
    }

    /**
     * Returns null when the item was built with the short constructor; tint, background and icon
     * behave the same way.
     */
    @Override
    public final androidx.compose.ui.graphics.t_2 getAccent() {
        return this.accent;
    }

    @Override
    public final androidx.compose.ui.graphics.t_2 getBackground() {
        return this.background;
    }

    @Override
    public final TwoArgFunction getIcon() {
        return this.icon;
    }

    @Override
    public final String getSubtitle() {
        return this.subtitle;
    }

    @Override
    public final androidx.compose.ui.graphics.t_2 getTint() {
        return this.tint;
    }

    @Override
    public final String getTitle() {
        return this.title;
    }

    @Override
    public final boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public final J_2 isVisible() {
        return this.visible;
    }

    @Override
    public final void renderContent(r_2 modifier, p_2 composer, int changed) {
        android.support.v4.media.session.a_2.a(this, modifier, composer, changed);
    }

    @Override
    public final void renderItem(p_2 composer, int changed) {
        // Calls the same helper as renderSubtitle, then the one used by renderContent, giving the
        // second a modifier that has card padding and forwards clicks to onClick.
        androidx.compose.runtime.t_2 composerImpl = (androidx.compose.runtime.t_2)composer;
        composerImpl.V(-1186510977);
        // Passes the fixed values 8 and 64 to these two calls, not this call's changed argument.
        android.support.v4.media.session.a_2.m(this, composerImpl, 8);
        android.support.v4.media.session.a_2.a(this,
                ShadowModifiersKt.withCardPadding(com.google.android.gms.internal.play_billing.J_2.M(r0.a,
                new OnClickForwarderLambda(this))), composerImpl, 64);
        // When a scope exists, a PreferenceCardContentLambda holding this item and changed is
        // stored in it.
        J0_2 scope = composerImpl.s();
        if (scope != null) {
            PreferenceCardContentLambda preferenceCardContentLambda = new PreferenceCardContentLambda(this, changed);
            scope.d = preferenceCardContentLambda;
        }
    }

    @Override
    public final void renderSubtitle(p_2 composer, int changed) {
        android.support.v4.media.session.a_2.m(this, composer, changed);
    }

    @Override
    public final void renderTitle(p_2 composer, int changed) {
        android.support.v4.media.session.a_2.e(this, composer, changed);
    }
}
