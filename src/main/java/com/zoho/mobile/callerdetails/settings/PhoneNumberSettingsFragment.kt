/*
 * Builds a Compose settings screen for phone-number providers. onCreateView marks the screen as
 * visited in CallLogPrefs and returns a compose view whose content is PhoneNumberSettingsContent
 * for this fragment. That content calls back through the companion's CountSummary,
 * CallProviderList and MessageProviderList, which run the fragment's composables with the caller's
 * composer and changed flags. Each provider section reports its selected count once through a
 * LaunchedEffect, and the two updater classes pass such counts to PhoneNumberSettingsContent's
 * setters. Both provider lists are empty, so neither section draws a label or any rows.
 */
package com.zoho.mobile.callerdetails.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import androidx.work.x_2
import app.braralix.CallLogPrefs
import app.util3.AppUtils
import com.zoho.mobile.callerdetails.ui.compose.DebouncedClickModifier
import com.zoho.mobile.callerdetails.util.PermissionUtils
import customization.CallsAndMessagesCustomization
import providers.ProviderLists

class PhoneNumberSettingsFragment : Fragment() {

    val customization: CallsAndMessagesCustomization = PermissionUtils.callsAndMessagesCustomization

    @Composable
    fun renderSelectedProvidersHeader(modifier: Modifier, count: Int) {
        Column(
            modifier = modifier
                .fillMaxWidth()
                .composed(factory = DebouncedClickModifier(500L, SelectedProvidersClickAction(this)) as @Composable Modifier.() -> Modifier)
                .padding(20.dp)
        ) {
            Text(
                text = getString(2132017788),
                color = PermissionUtils.getThemeColor(2130968873),
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Text(
                text = getString(2132017787, count.toString()),
                modifier = Modifier,
                color = PermissionUtils.getThemeColor(2130968879),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }

    @Composable
    fun renderPlaceCallSection(onSelectionChanged: (Int) -> Unit) {
        // requireContext throws IllegalStateException when the fragment is not attached, so
        // composing this section while detached fails here.
        requireContext()
        // No call providers are offered, so the section below never shows.
        val callProviders = emptyList<Any>()
        val selectedCallProviders = ProviderLists.toCallProviderItems(callProviders)

        // Keyed on Unit, the effect runs once when the section enters composition and not on later
        // recompositions, so it reports only the size from the first pass.
        LaunchedEffect(Unit) {
            onSelectionChanged(selectedCallProviders.size)
        }

        if (callProviders.isNotEmpty()) {
            renderSectionLabel(getString(2132017766))

            for (provider in callProviders) {
                x_2.u(provider)
                requireContext()
                throw NullPointerException()
            }
        }
    }

    @Composable
    fun renderSendMessagesSection(onSelectionChanged: (Int) -> Unit) {
        // Like the call section, this throws if the fragment is detached.
        requireContext()
        // No message providers are offered, so the section below never shows.
        val messageProviders = emptyList<Any>()
        val selectedMessageProviders = ProviderLists.toMessageProviderItems(messageProviders)

        // Runs once on entering composition, reporting the size of whatever toMessageProviderItems
        // returned.
        LaunchedEffect(Unit) {
            onSelectionChanged(selectedMessageProviders.size)
        }

        if (messageProviders.isNotEmpty()) {
            renderSectionLabel(getString(2132017789))

            for (provider in messageProviders) {
                x_2.u(provider)
                requireContext()
                throw NullPointerException()
            }
        }
    }

    @Composable
    fun renderSectionLabel(text: String, uiAutoKey: String = "") {
        Text(
            text = text,
            modifier = Modifier.padding(start = 8.dp, top = 16.dp, end = 8.dp, bottom = 8.dp),
            color = PermissionUtils.getThemeColor(2130968874),
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Written on every view creation, including recreations, so the flag stays true once the
        // screen has been opened.
        CallLogPrefs.putBoolean2("phoneNumberSettingsScreenAccessed", true)

        val context = requireContext()

        // The compose view receives the fragment's own lifecycle, not the view lifecycle, and a
        // composable lambda wrapping PhoneNumberSettingsContent for this fragment.
        return AppUtils.createComposeView(
            context,
            lifecycle,
            androidx.compose.runtime.internal.d_2(-1804058259, PhoneNumberSettingsContent(this), true)
        )
    }

    companion object {
        // The forms that the lowered PhoneNumberSettingsContent calls, with its composer and
        // changed flags: each runs the fragment's composable for that part of the screen.

        /** The selected-providers summary card (renderSelectedProvidersHeader). */
        @JvmStatic
        fun CountSummary(fragment: PhoneNumberSettingsFragment, modifier: Modifier, count: Int, composer: Composer, changed: Int) {
            // The composable lambda is cast to a plain (Composer, Int) -> Unit and called with the
            // caller's composer and changed flags, so the header runs inside the caller's
            // composition.
            val content: @Composable () -> Unit = { fragment.renderSelectedProvidersHeader(modifier, count) }
            (content as (Composer, Int) -> Unit).invoke(composer, changed)
        }

        /** The call-provider section (renderPlaceCallSection). */
        @JvmStatic
        fun CallProviderList(fragment: PhoneNumberSettingsFragment, onSelectionChanged: (Int) -> Unit, composer: Composer, changed: Int) {
            // Same pattern as CountSummary, running the call-provider section inside the caller's
            // composition.
            val content: @Composable () -> Unit = { fragment.renderPlaceCallSection(onSelectionChanged) }
            (content as (Composer, Int) -> Unit).invoke(composer, changed)
        }

        /** The message-provider section (renderSendMessagesSection). */
        @JvmStatic
        fun MessageProviderList(fragment: PhoneNumberSettingsFragment, onSelectionChanged: (Int) -> Unit, composer: Composer, changed: Int) {
            // Same pattern again, for the message-provider section.
            val content: @Composable () -> Unit = { fragment.renderSendMessagesSection(onSelectionChanged) }
            (content as (Composer, Int) -> Unit).invoke(composer, changed)
        }
    }
}
