/*
 * Draws the phone number settings screen as an outer column whose background depends on
 * orientation. The column holds a rounded card box with the allowDataToOtherAppsPreference
 * setting, then a CountSummary, then an inner column that lists call providers and message
 * providers with a divider between them. Two q0_2 states are obtained in a fixed order and handed
 * to CallProviderCountUpdater and MessageProviderCountUpdater, and CountSummary shows the sum of
 * the two. Each node is opened with the same sequence of steps and closed with q(true), so the
 * nesting depends on the exact order of these calls.
 */
package com.zoho.mobile.callerdetails.settings

import androidx.compose.runtime.Composer
import androidx.compose.runtime.t_2
import androidx.compose.ui.node.h1
import com.zoho.mobile.callerdetails.settings.ui.SettingItem
import com.zoho.mobile.callerdetails.util.PermissionUtils
import helpers.StringFormatter
import app.braralix.CallLogPrefs
import views.ViewExtensionsKt

internal class PhoneNumberSettingsContent(private val fragment: PhoneNumberSettingsFragment) :
    Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // The early return happens only when the masked flags equal 2 and z() is true. For
        // example, changed 6 gives 6 and 0xb = 2, so the check runs, while changed 3 gives 3 and
        // the body is drawn.
        if ((changed and 0xb) == 2) {
            val skippingComposer = composer as t_2
            if (skippingComposer.z()) {
                skippingComposer.N()
                return
            }
        }
        val orientation = fragment.resources.configuration.orientation
        val rectangleShape = androidx.compose.ui.graphics.C_2.a
        val composerImpl = composer as t_2
        // Orientation 1 is the platform's portrait value. Any other value, including 0 for
        // undefined, takes the else branch, which also passes the colored modifier through q.p
        // with q.m(composerImpl).
        val background = if (orientation == 1) {
            // Each branch opens with U and its own number and closes with q(false) before yielding
            // its modifier, so both paths leave the same balance.
            composerImpl.U(1304837598)
            val portraitBackground = androidx.compose.foundation.q.e(
                androidx.compose.foundation.layout.r0.c,
                PermissionUtils.getThemeColor(composerImpl, 2130968881),
                rectangleShape
            )
            composerImpl.q(false)
            portraitBackground
        } else {
            composerImpl.U(1304837783)
            val landscapeBackground = androidx.compose.foundation.q.p(
                androidx.compose.foundation.q.e(
                    androidx.compose.foundation.layout.r0.c,
                    PermissionUtils.getThemeColor(composerImpl, 2130968881),
                    rectangleShape
                ),
                androidx.compose.foundation.q.m(composerImpl)
            )
            composerImpl.q(false)
            landscapeBackground
        }

        // Outer column node
        val verticalArrangement = androidx.compose.foundation.layout.h_2.c
        val horizontalAlignment = androidx.compose.ui.b_2.E
        val columnPolicy = androidx.compose.foundation.layout.x_2.a(verticalArrangement, horizontalAlignment, composer, 0)
        val columnKeyHash = composerImpl.P
        val columnLocals = composerImpl.m()
        val columnModifier = androidx.compose.ui.a_2.d(composer, background)
        val nodeFactory = androidx.compose.ui.node.p_2.b
        // Computed once here and reused when the box and the inner column are opened.
        val hasUiApplier = composerImpl.a is h1
        if (!hasUiApplier) {
            androidx.compose.runtime.u_2.N()
        }
        // The box and the inner column repeat this opening step for step. In each copy the policy,
        // key hash and locals are read before X(), then measure policy, locals, key hash and
        // modifier are set in that order.
        composerImpl.X()
        if (composerImpl.O) {
            composerImpl.l(nodeFactory)
        } else {
            composerImpl.g0()
        }
        val setMeasurePolicy = androidx.compose.ui.node.p_2.e
        androidx.compose.runtime.u_2.Y(setMeasurePolicy, composer, columnPolicy)
        val setLocals = androidx.compose.ui.node.p_2.d
        androidx.compose.runtime.u_2.Y(setLocals, composer, columnLocals)
        val setKeyHash = androidx.compose.ui.node.p_2.f
        // The key hash is written only on the O path or when I() differs from the hash captured
        // before opening.
        if (composerImpl.O || composerImpl.I() != columnKeyHash) {
            StringFormatter.setCompositeKeyHash(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
        }
        val setModifier = androidx.compose.ui.node.p_2.c
        androidx.compose.runtime.u_2.Y(setModifier, composer, columnModifier)

        // Box node
        val baseModifier = androidx.compose.ui.o_2.b
        // The card is layered as 12 outer padding, then a cardColor fill in a shape of radius 16,
        // then 4 inner padding. The box content therefore sits 12 + 4 = 16 inside the column's
        // edge.
        val paddedModifier = androidx.compose.foundation.layout.b_2.l(baseModifier, 12f)
        val cardColor = PermissionUtils.getThemeColor(composer, 2130968871)
        val cornerRadius = 16f
        val cardModifier = androidx.compose.foundation.q.e(paddedModifier, cardColor, u.e_2.a(cornerRadius))
        val boxModifier = androidx.compose.foundation.layout.b_2.l(cardModifier, 4f)
        val boxPolicy = androidx.compose.foundation.layout.m_2.e(androidx.compose.ui.b_2.c, false)
        val boxKeyHash = composerImpl.P
        val boxLocals = composerImpl.m()
        val materializedBoxModifier = androidx.compose.ui.a_2.d(composer, boxModifier)
        if (!hasUiApplier) {
            androidx.compose.runtime.u_2.N()
        }
        composerImpl.X()
        if (composerImpl.O) {
            composerImpl.l(nodeFactory)
        } else {
            composerImpl.g0()
        }
        androidx.compose.runtime.u_2.Y(setMeasurePolicy, composer, boxPolicy)
        androidx.compose.runtime.u_2.Y(setLocals, composer, boxLocals)
        if (composerImpl.O || composerImpl.I() != boxKeyHash) {
            StringFormatter.setCompositeKeyHash(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
        }
        androidx.compose.runtime.u_2.Y(setModifier, composer, materializedBoxModifier)
        val string: String = fragment.getString(2132017683)
        val subtitle: String = fragment.getString(2132017684)
        // Read straight from CallLogPrefs.preferences each time this body runs; it is false when
        // the key has never been stored.
        val isEnabled: Boolean = CallLogPrefs.preferences.getBoolean("allowDataToOtherAppsPreference", false)
        val handler = AllowDataPreferenceHandler
        val itemLiveData = androidx.lifecycle.K_2(true)
        // The key passed here is the same literal as the one read just above, so keep the two
        // equal.
        val settingItem = SettingItem(
            "allowDataToOtherAppsPreference",
            itemLiveData,
            string,
            subtitle,
            null, null,
            false, null, null,
            isEnabled,
            handler
        )
        android.support.v4.media.session.a_2.e(settingItem, composer, 8)
        // Closes the card box; CountSummary below sits directly in the outer column.
        composerImpl.q(true)

        // The call count state is obtained before the message count state. Each is built from
        // u_2.R(0, policy) and passed to d0 only when I() returns the o_2.a sentinel.
        var callProviderState: Any? = composerImpl.I()
        val empty = androidx.compose.runtime.o_2.a
        val policy = androidx.compose.runtime.j0_2.y
        if (callProviderState === empty) {
            callProviderState = androidx.compose.runtime.u_2.R(0, policy)
            composerImpl.d0(callProviderState)
        }
        val mutableIntState = callProviderState as androidx.compose.runtime.q0_2<Any?>
        var messageProviderState: Any? = composerImpl.I()
        if (messageProviderState === empty) {
            messageProviderState = androidx.compose.runtime.u_2.R(0, policy)
            composerImpl.d0(messageProviderState)
        }
        val mutableIntState2 = messageProviderState as androidx.compose.runtime.q0_2<Any?>
        // Receives the sum of both states, so values of 3 and 2 give 5. It reuses cardModifier,
        // which gives it the card's 12 padding, fill and radius 16, but not the 4 inner padding.
        PhoneNumberSettingsFragment.CountSummary(
            fragment,
            cardModifier,
            getCallProviderCount(mutableIntState) + getMessageProviderCount(mutableIntState2),
            composer,
            0
        )

        // Inner column node
        val sectionModifier = androidx.compose.foundation.q.e(
            androidx.compose.foundation.layout.r0.c,
            PermissionUtils.getThemeColor(composer, 2130968871),
            u.e_2.b(cornerRadius, cornerRadius, 0.0f, 0.0f, 12)
        )
        // The inner column uses the cardColor fill with cornerRadius for the first two shape
        // arguments and 0 for the next two, padded by 8. The same 8 is reused in the divider's
        // modifier.
        val spacing = 8f
        val paddedSectionModifier = androidx.compose.foundation.layout.b_2.l(sectionModifier, spacing)
        val sectionPolicy = androidx.compose.foundation.layout.x_2.a(verticalArrangement, horizontalAlignment, composer, 0)
        val sectionKeyHash = composerImpl.P
        val sectionLocals = composerImpl.m()
        val materializedSectionModifier = androidx.compose.ui.a_2.d(composer, paddedSectionModifier)
        if (!hasUiApplier) {
            androidx.compose.runtime.u_2.N()
        }
        composerImpl.X()
        if (composerImpl.O) {
            composerImpl.l(nodeFactory)
        } else {
            composerImpl.g0()
        }
        androidx.compose.runtime.u_2.Y(setMeasurePolicy, composer, sectionPolicy)
        androidx.compose.runtime.u_2.Y(setLocals, composer, sectionLocals)
        if (composerImpl.O || composerImpl.I() != sectionKeyHash) {
            StringFormatter.setCompositeKeyHash(sectionKeyHash, composerImpl, sectionKeyHash, setKeyHash)
        }
        androidx.compose.runtime.u_2.Y(setModifier, composer, materializedSectionModifier)
        // Each list gets an updater bound to its own state: the call state here and the message
        // state below.
        val countUpdater = CallProviderCountUpdater(fragment, mutableIntState)
        PhoneNumberSettingsFragment.CallProviderList(fragment, countUpdater, composer, 0)
        val linebrkCol = PermissionUtils.getThemeColor(composer, 2130968869)
        val dividerModifier = androidx.compose.foundation.layout.b_2.p(baseModifier, 0.0f, spacing, 0.0f, spacing, 5)
        ViewExtensionsKt.Divider(dividerModifier, linebrkCol, 0.5f, 0.0f, composer, 390, 8)
        val msgCountUpdater = MessageProviderCountUpdater(fragment, mutableIntState2)
        PhoneNumberSettingsFragment.MessageProviderList(fragment, msgCountUpdater, composer, 0)
        // Closes the inner column first, then the outer column opened at the top of the body.
        composerImpl.q(true)
        composerImpl.q(true)
    }

    companion object {
        /**
         * The cast throws when the stored value is null or not a Number; setCallProviderCount only
         * ever stores an Int.
         */
        private fun getCallProviderCount(state: androidx.compose.runtime.q0_2<Any?>): Int {
            return (state.value as Number).toInt()
        }

        @JvmStatic
        internal fun setCallProviderCount(state: androidx.compose.runtime.q0_2<Any?>, count: Int) {
            state.value = count
        }

        private fun getMessageProviderCount(state: androidx.compose.runtime.q0_2<Any?>): Int {
            return (state.value as Number).toInt()
        }

        @JvmStatic
        internal fun setMessageProviderCount(state: androidx.compose.runtime.q0_2<Any?>, count: Int) {
            state.value = count
        }
    }
}
