/*
 * Draws a bordered warning column on the caller-ID settings screen when either fragment flag,
 * permissionListExpanded or batteryOptimizationRequired, holds true. Both flags are read as State
 * through J_2.B. Depending on number.element, it calls j(false) on permissionListExpanded, or
 * calls j(true) and draws a permission section. That section's text is the stored error message,
 * followed by setup steps for the device brand. When both flags are true, P6.K_2.g is called with
 * the background_lines color. When the battery flag is true, an expandable battery-optimization
 * row follows.
 */
package com.zoho.mobile.callerdetails.settings

import android.os.Build
import android.text.SpannableStringBuilder
import android.text.Spanned
import androidx.compose.runtime.Composer
import androidx.compose.runtime.t_2
import androidx.compose.runtime.State
import androidx.compose.ui.node.h1
import com.zoho.mobile.callerdetails.R
import com.zoho.mobile.callerdetails.ui.compose.Arrangements
import com.zoho.mobile.callerdetails.util.HtmlUtil
import com.zoho.mobile.callerdetails.util.PermissionUtils
import com.zoho.mobile.callerdetails.util.uiauto.UiIdBatteryOptimizationExpand
import kotlin.jvm.internal.Ref

/**
 * number and callerIDSettingErrorMessage are Ref holders, so invoke reads their element at
 * composition time and sees values assigned after this object was built.
 */
internal class BrandWarningContent(
    private val fragment: BaseCallerIdSettingsFragment,
    private val number: Ref.IntRef,
    private val brandName: String,
    private val callerIDSettingErrorMessage: Ref.ObjectRef<String>,
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        int: Int,
    ) {
        if ((int and 0xb) == 2) {
            val composerImpl = composer as t_2
            if (composerImpl.z()) {
                composerImpl.N()
                return
            }
        }
        val expandedState =
            com.google.android.gms.internal.play_billing.J_2.B(fragment.permissionListExpanded, composer, 8)
        val batteryOptimizationState =
            com.google.android.gms.internal.play_billing.J_2.B(fragment.batteryOptimizationRequired, composer, 8)
        // The state values are Boolean?, so comparing with true treats null exactly like false.
        val isTrue1 = true
        if (expandedValue(expandedState) == isTrue1 ||
            batteryOptimizationValue(batteryOptimizationState) == isTrue1
        ) {
            val fillElement = androidx.compose.foundation.layout.r0.a
            val padding = 12f
            val paddedModifier =
                androidx.compose.foundation.layout.b_2.p(fillElement, padding, 0.0f, padding, padding, 2)
            // The same 0.5f width is reused for the P6.K_2.g call lower down.
            val borderWidth = 0.5f
            val border = androidx.compose.foundation.q.a(borderWidth, J.c_2.q(composer, R.color.warning))
            val shape = u.e_2.a(18f)
            val brush = border.brush
            val columnModifier =
                androidx.compose.foundation.layout.b_2.l(
                    androidx.compose.foundation.q.f(paddedModifier, border.width.value, brush, shape),
                    16f,
                )
            val verticalArrangement = Arrangements.columnSpacing
            val measurePolicy =
                androidx.compose.foundation.layout.x_2.a(
                    verticalArrangement,
                    androidx.compose.ui.b_2.E,
                    composer,
                    6,
                )
            val composerImpl = composer as t_2
            val keyHash = composerImpl.P
            val localMap = composerImpl.m()
            val materializedModifier = androidx.compose.ui.a_2.d(composer, columnModifier)
            val nodeConstructor = androidx.compose.ui.node.p_2.b
            // Emit the column layout node
            if (composerImpl.a !is h1) {
                androidx.compose.runtime.u_2.N()
                throw NullPointerException()
            }
            composerImpl.X()
            if (composerImpl.O) {
                composerImpl.l(nodeConstructor)
            } else {
                composerImpl.g0()
            }
            androidx.compose.runtime.u_2.Y(androidx.compose.ui.node.p_2.e, composer, measurePolicy)
            androidx.compose.runtime.u_2.Y(androidx.compose.ui.node.p_2.d, composer, localMap)
            val setKeyHash = androidx.compose.ui.node.p_2.f
            if (composerImpl.O || composerImpl.I() != keyHash) {
                E5.a_2.n(keyHash, composerImpl, keyHash, setKeyHash)
            }
            androidx.compose.runtime.u_2.Y(androidx.compose.ui.node.p_2.c, composer, materializedModifier)
            // A count of 0 draws no permission section, only calls j(false); any other value,
            // including negatives, takes the else branch.
            if (number.element == 0) {
                composerImpl.U(385937910)
                fragment.permissionListExpanded.j(false)
                composerImpl.q(false)
            } else {
                composerImpl.U(385938294)
                fragment.permissionListExpanded.j(true)
                // brandName is matched exactly and case-sensitively, so "OnePlus" or "XIAOMI" fall
                // to else and produce no steps.
                val specificSteps: Spanned? =
                    when (brandName) {
                        "oneplus" -> {
                            // On API 31 and later the OnePlus steps come from
                            // buildHighlightedText; below that they come from a string resource
                            // filled with bold HTML placeholders.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                fragment.buildHighlightedText("\"OnePlus\"")
                            } else {
                                val string =
                                    fragment.getString(
                                        R.string.callerdetails_msg_oneplus_shared_preference,
                                        "<b>\"OnePlus\"</b>",
                                        "<b>\"" + fragment.getString(R.string.ui_advanced_settings) + "\"</b>",
                                    )
                                HtmlUtil.fromHtml(string)
                            }
                        }

                        "realme" -> {
                            fragment.buildHighlightedText("\"Realme\"")
                        }

                        "xiaomi" -> {
                            // The Xiaomi resource takes four bold placeholders: the brand name and
                            // three labels read from the fragment's resources.
                            val string =
                                fragment.getString(
                                    R.string.callerdetails_msg_xiaomi_shared_preference,
                                    "<b>\"Xiaomi\"</b>",
                                    "<b>\"" + fragment.getString(R.string.ui_other_apps) + "\"</b>",
                                    "<b>\"" + fragment.getString(R.string.ui_display_other_apps) + "\"</b>",
                                    "<b>\"" + fragment.getString(R.string.ui_sms_app) + "\"</b>",
                                )
                            HtmlUtil.fromHtml(string)
                        }

                        "oppo" -> {
                            fragment.buildHighlightedText("\"Oppo\"")
                        }

                        "vivo" -> {
                            fragment.buildHighlightedText("\"Vivo\"")
                        }

                        else -> {
                            null
                        }
                    }
                // Steps are prefixed with a bold ui_follow_steps heading and a space; with no
                // brand match, step stays null.
                val step: SpannableStringBuilder? =
                    if (specificSteps != null) {
                        val heading =
                            HtmlUtil.fromHtml("<b>" + fragment.getString(R.string.ui_follow_steps) + "</b>")
                        SpannableStringBuilder().append(heading).append(" ").append(specificSteps)
                    } else {
                        null
                    }

                // This builder is always created here, so it is never null when read below.
                val errorMessage: SpannableStringBuilder? =
                    SpannableStringBuilder().append(callerIDSettingErrorMessage.element)
                // SpannableStringBuilder.append returns the same builder, so when steps exist,
                // combined and errorMessage are one object holding the message, a blank line, then
                // the steps.
                val combined: SpannableStringBuilder? =
                    if (step != null) {
                        errorMessage?.append("\n\n")?.append(step) ?: SpannableStringBuilder().append(step)
                    } else {
                        null
                    }
                // Without brand steps the section shows only the error message.
                val message = combined ?: errorMessage

                BaseCallerIdSettingsFragment.DrawPermissionSection(
                    fragment,
                    number.element,
                    message.toString(),
                    composer,
                    512,
                )
                composerImpl.q(false)
            }
            composerImpl.U(385939111)
            // P6.K_2.g runs only when both flags are true, between the permission section and the
            // battery row.
            if (expandedValue(expandedState) == isTrue1 &&
                batteryOptimizationValue(batteryOptimizationState) == isTrue1
            ) {
                P6.K_2.g(
                    null,
                    PermissionUtils.getThemeColor(composer, R.attr.background_lines),
                    borderWidth,
                    0.0f,
                    composer,
                    384,
                    9,
                )
            }
            composerImpl.q(false)
            // The row is keyed by the UiIdBatteryOptimizationExpand class and closes through the
            // shared BatteryOptimizationCloseAction.INSTANCE.
            if (batteryOptimizationValue(batteryOptimizationState) == isTrue1) {
                fragment.DrawExpandableRow(
                    UiIdBatteryOptimizationExpand::class.java,
                    BatteryOptimizationCloseAction.INSTANCE,
                    androidx.compose.runtime.internal.e_2.b(
                        composer,
                        731218262,
                        BatteryOptimizationTitleContent(fragment),
                    ),
                    composer,
                    4536,
                )
            }
            composerImpl.q(true)
        }
    }

    /**
     * Both helpers cast the state value to Boolean?, so a non-Boolean value throws
     * ClassCastException.
     */
    companion object {
        private fun expandedValue(state: State<*>): Boolean? = state.value as Boolean?

        private fun batteryOptimizationValue(state: State<*>): Boolean? = state.value as Boolean?
    }
}
