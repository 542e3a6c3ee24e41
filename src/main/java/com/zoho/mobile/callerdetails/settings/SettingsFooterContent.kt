/*
 * Draws the footer body for a given layout scope and expanded flag. The incoming mask is widened
 * with bits for both arguments, and drawing is skipped when that mask and the composer allow it.
 * Otherwise a label picked by number appears in one of two layouts: expanded adds the error
 * message and a settings link, collapsed puts the label beside an arrow icon. The link and the
 * icon both call showPermissionOnBoard on the receiver.
 */
package com.zoho.mobile.callerdetails.settings

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.material.K2_2
import androidx.compose.material.v1_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.u_2
import androidx.compose.ui.node.h1
import com.zoho.mobile.callerdetails.R
import com.zoho.mobile.callerdetails.ui.compose.SpacingConstants
import com.zoho.mobile.callerdetails.util.PermissionUtils
import helpers.StringFormatter
import app.ui.util.ComposeUtils
import app.util2.AppUtils

import com.zoho.mobile.callerdetails.util.uiauto.UiIdPermissionDescription
import com.zoho.mobile.callerdetails.util.uiauto.UiIdPermissionSettingsButton
import com.zoho.mobile.callerdetails.util.uiauto.UiIdPermissionText

/**
 * number picks the label, errorMessage is drawn only in the expanded layout, and dirty supplies
 * the bits sent along with errorMessage to DrawTitle.
 */
class SettingsFooterContent(
    private val number: Int,
    private val receiver: BaseCallerIdSettingsFragment,
    private val errorMessage: String,
    private val dirty: Int
) : (androidx.compose.foundation.layout.p0_2, Boolean, Composer, Int) -> Unit {
    override fun invoke(
        settingsFooterInfo: androidx.compose.foundation.layout.p0_2,
        isExpanded: Boolean,
        composer: Composer,
        changed: Int
    ) {
        val composerImpl = composer as androidx.compose.runtime.t_2
        var flags = changed
        // Bits under 14 belong to settingsFooterInfo; when the caller left them clear, 4 or 2 is
        // added from composerImpl.f on it.
        if (changed and 14 == 0) {
            flags = changed or (if (composerImpl.f(settingsFooterInfo)) 4 else 2)
        }
        // Bits under 112 do the same for isExpanded with 32 or 16; for example changed 0, f true
        // and g false gives flags 4 or 16, which is 20.
        if (changed and 112 == 0) {
            flags = flags or (if (composerImpl.g(isExpanded)) 32 else 16)
        }
        // Skips recomposition when neither the scope nor the expanded flag changed.
        if (flags and 731 == 146 && composerImpl.z()) {
            composerImpl.N()
        } else {
            // A number of exactly 1 takes the first string; every other value, including 0, takes
            // the second.
            val stringX = if (number == 1) receiver.getString(2132017298) else receiver.getString(2132017301)
            val baseModifier = androidx.compose.ui.o_2.b
            // Both layouts start from contentModifier, built from the scope and the base modifier.
            val contentModifier = androidx.compose.foundation.layout.p0_2.a(settingsFooterInfo, baseModifier)
            if (isExpanded) {
                composerImpl.U(1049809393)
                // Expanded items are spaced by spacing16dp; the collapsed branch uses spacing8dp
                // instead.
                val spacing16 = SpacingConstants.spacing16dp
                val columnMeasure = androidx.compose.foundation.layout.x_2.a(spacing16, androidx.compose.ui.b_2.E, composerImpl, 6)
                val keyHash = composerImpl.P
                val localMap = composerImpl.m()
                val modifier = androidx.compose.ui.a_2.d(composerImpl, contentModifier)
                val nodeFactory = androidx.compose.ui.node.p_2.b
                // A composerImpl.a that is not an h1 ends the draw with a NullPointerException
                // before any node is set up.
                if (composerImpl.a !is h1) {
                    u_2.N()
                    throw NullPointerException()
                }
                composerImpl.X()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.g0()
                }
                u_2.Y(androidx.compose.ui.node.p_2.e, composerImpl, columnMeasure)
                u_2.Y(androidx.compose.ui.node.p_2.d, composerImpl, localMap)
                val setKeyHash = androidx.compose.ui.node.p_2.f
                // updateKeyHash runs when composerImpl.O is set or when composerImpl.I() no longer
                // equals the keyHash read earlier.
                if (composerImpl.O || composerImpl.I() != keyHash) {
                    StringFormatter.updateKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                }
                u_2.Y(androidx.compose.ui.node.p_2.c, composerImpl, modifier)
                // Children are emitted in this order: label, error message, then the settings
                // link.
                receiver.DrawBodyText(stringX, UiIdPermissionText::class.java, 0, 0, composerImpl, 32832, 12)
                // dirty is shifted right by 3, masked with 14 and combined with 576; for dirty 16
                // that gives 2, then 578.
                receiver.DrawTitle(errorMessage, UiIdPermissionDescription::class.java, composerImpl, dirty shr 3 and 14 or 576)
                val string2 = receiver.getString(2132017711)
                receiver.DrawClickableText(string2, UiIdPermissionSettingsButton::class.java, { BaseCallerIdSettingsFragment.showPermissionOnBoard(receiver) }, composerImpl, 4160)
                // Both branches close with q(true) then q(false), in this order, after their
                // children.
                composerImpl.q(true)
                composerImpl.q(false)
            } else {
                composerImpl.U(1049810109)
                val spacing8 = SpacingConstants.spacing8dp
                val rowMeasure = androidx.compose.foundation.layout.m0_2.a(spacing8, androidx.compose.ui.b_2.C, composerImpl, 6)
                val keyHash2 = composerImpl.P
                val localMap2 = composerImpl.m()
                val modifier2 = androidx.compose.ui.a_2.d(composerImpl, contentModifier)
                val nodeFactory2 = androidx.compose.ui.node.p_2.b
                if (composerImpl.a !is h1) {
                    u_2.N()
                    throw NullPointerException()
                }
                composerImpl.X()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory2)
                } else {
                    composerImpl.g0()
                }
                u_2.Y(androidx.compose.ui.node.p_2.e, composerImpl, rowMeasure)
                u_2.Y(androidx.compose.ui.node.p_2.d, composerImpl, localMap2)
                val setKeyHash2 = androidx.compose.ui.node.p_2.f
                if (composerImpl.O || composerImpl.I() != keyHash2) {
                    StringFormatter.updateKeyHash(keyHash2, composerImpl, keyHash2, setKeyHash2)
                }
                u_2.Y(androidx.compose.ui.node.p_2.c, composerImpl, modifier2)
                val textPrimary = PermissionUtils.getThemeColor(composerImpl, R.attr.textPrimary)
                val fontSize = AppUtils.packInt(16)
                val fontWeight = androidx.compose.ui.text.font.r_2.v
                if (!(1.0f > 0.0)) {
                    throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
                }
                // A LayoutWeightElement of weight 1.0 with fill set lets the label take the width
                // the arrow icon leaves.
                K2_2.b(stringX, LayoutWeightElement(com.bumptech.glide.c_2.S(1.0f, Float.MAX_VALUE), true), textPrimary, fontSize, null, fontWeight, null, 0L, null, null, 0L, 2, false, 1, 0, null, null, composerImpl, 199680, 3120, 120784)
                val imageVector = ComposeUtils.vectorResource(R.drawable.ic_action_arrow_new, composerImpl, 8)
                val iconColor = PermissionUtils.getThemeColor(composerImpl, R.attr.colorPrimary)
                // Built on baseModifier rather than contentModifier, so the icon does not take on
                // the scope-derived modifier.
                val clickableModifier = com.google.android.gms.internal.play_billing.J_2.M(baseModifier, { BaseCallerIdSettingsFragment.showPermissionOnBoard(receiver) })
                v1_2.b(imageVector, null, clickableModifier, iconColor, composerImpl, 48, 0)
                composerImpl.q(true)
                composerImpl.q(false)
            }
        }
    }
}
