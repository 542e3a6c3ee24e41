package com.bumptech.glide

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.DraggableState
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.p_2
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.r_2
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.M
import android.app.Activity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.zoho.mobile.callerdetails.ui.compose.AlertButton
import com.zoho.zcaller.R
import com.zoho.zcaller.incall.CallScreenAction
import com.zoho.zcaller.ui.BaseComposeActivity
import com.zoho.zcaller.ui.screen.SignOutAlertEffect
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import android.view.ViewGroup
import androidx.compose.ui.text.TextRange
import androidx.emoji2.text.DefaultEmojiCompatConfig
import androidx.emoji2.text.FontRequestEmojiCompatConfig
import app.api.model.ApiResult
import app.api.model.CrmErrorOutcome
import app.api.model.CrmV5Data
import app.api.model.CrmV5ListData
import app.api.model.CrmXData
import app.api.model.SuccessResult
import errors.ErrorDetails
import errors.ErrorType
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.Response

/**
 * App code and library helpers that R8 merged under this shrunk name. As a class it is the base of
 * the app's repositories; its static members include library helpers. Only x0 of the repository
 * base and the library helpers are here so far.
 */
open class d_2 {
    /**
     * The message and the status code that a CRM answer carries: for the X envelope those of its
     * first response entry (the code, or the status when no code is given and it is not
     * "success"); for the V5 envelopes the first entry of the error list, with all entries as the
     * message. A success gives a null code.
     */
    fun i0(response: Any): Pair<String?, String?> = when (response) {
        is CrmXData<*> -> {
            val first = (if (isMapped(response)) response.response else null)?.firstOrNull()
            val status = try {
                first?.status
            } catch (e: UninitializedPropertyAccessException) {
                null
            }
            val code = first?.code ?: status?.takeUnless { it.equals("success", ignoreCase = true) }
            Pair(first?.message, code?.takeUnless { it.equals("SUCCESS", ignoreCase = true) })
        }
        is CrmV5Data -> {
            val errors = if (isMapped(response)) response.response.error else null
            Pair(errors?.joinToString(), errors?.firstOrNull())
        }
        is CrmV5ListData -> {
            val errors = if (isMapped(response)) response.response.error else null
            Pair(errors?.joinToString(), errors?.firstOrNull())
        }
        else -> Pair(null, null)
    }

    /**
     * The repository outcome of a CRM answer and the (message, code) that [i0] read from it: the
     * answer itself as a success when there is no code, else an error of the kind the code names.
     */
    fun <T> n0(response: T, message: String?, code: String?): ApiResult<T> {
        if (code == null) return SuccessResult(response)
        val type = when (code.uppercase()) {
            "AUTHENTICATION_FAILURE", "INVALID_TOKEN", "OAUTH_SCOPE_MISMATCH", "NO_PERMISSION" -> ErrorType.CRM_AUTHORIZATION_FAILED
            "NO_ORGS_AVAILABLE", "NO_CRM_ORG", "INVALID_ORG" -> ErrorType.CRM_NO_ORG
            "NO_CONTENT", "NO_DATA" -> ErrorType.NETWORK_RESPONSE_NO_DATA
            else -> ErrorType.UNKNOWN_EXCEPTION
        }
        return CrmErrorOutcome(ErrorDetails(type))
    }

    /** Whether Gson filled the envelope's response (an answer without one leaves it unset). */
    private fun isMapped(response: Any): Boolean = try {
        when (response) {
            is CrmXData<*> -> response.response
            is CrmV5Data -> response.response
            is CrmV5ListData -> response.response
        }
        true
    } catch (e: UninitializedPropertyAccessException) {
        false
    }

    /**
     * Runs one API call and returns its response, or null when the call throws; cancellation is
     * passed on.
     */
    suspend fun <T> x0(block: suspend () -> Response<T>?): Response<T>? {
        return try {
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
    }

    @Suppress("UNCHECKED_CAST")
    companion object {
        /**
         * The loading indicator shown in place of content until its data arrives: a spinner
         * centred in [modifier]'s space.
         */
        @JvmStatic
        @Composable
        fun d() = d(Modifier)

        /** [d] within [modifier]. */
        @JvmStatic
        @Composable
        fun d(modifier: Modifier) {
            Box(modifier = r_2.unwrap(modifier).fillMaxSize().padding(16.dp), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
        }

        /** [d] in the lowered form: a null [modifier] or bit 0 of [default] gives the default. */
        @JvmStatic
        fun d(modifier: Modifier?, composer: Composer?, changed: Int, default: Int) {
            val used = if (modifier == null || (default and 1) != 0) Modifier else modifier
            val content: @Composable () -> Unit = { d(used) }
            (content as (Composer, Int) -> Unit).invoke(composer!!, 0)
        }

        /**
         * The loader drawn over a whole screen while it works: a dimmed layer that takes the
         * screen's clicks, with a spinner in the middle.
         */
        @JvmStatic
        @Composable
        fun e() {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.3f))
                    .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {},
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator()
            }
        }

        /** [e] in the lowered form. */
        @JvmStatic
        fun e(composer: p_2?, changed: Int) {
            val content: @Composable () -> Unit = { e() }
            (content as (Composer, Int) -> Unit).invoke(composer!!, 0)
        }

        /**
         * The cast check Kotlin makes where a collection is used as a MutableList: a read-only
         * Kotlin list throws ClassCastException here (TypeIntrinsics.asMutableList).
         */
        @JvmStatic
        fun o(list: Any?): MutableList<Any?> = list as MutableList<Any?>

        /** foundation's rememberDraggableState(onDelta) in the lowered form. */
        @JvmStatic
        fun z0(onDelta: (Any?) -> Unit, composer: p_2, changed: Int): DraggableState {
            val state: @Composable () -> DraggableState = { rememberDraggableState { delta -> onDelta(delta) } }
            return (state as (Composer, Int) -> DraggableState).invoke(composer, 0)
        }

        /**
         * Shows [content] as a Compose dialog over [activity], with the dialog [properties]. A
         * dismiss request (back or a touch outside, as the properties allow) closes it and runs
         * [onDismiss].
         */
        @JvmStatic
        fun B0(activity: Activity, properties: M, onDismiss: () -> Unit, content: @Composable () -> Unit) {
            val root = activity.window.decorView as ViewGroup
            val host = ComposeView(activity)
            host.setContent {
                var showing by remember { mutableStateOf(true) }
                if (showing) {
                    Dialog(
                        onDismissRequest = {
                            showing = false
                            root.post { root.removeView(host) }
                            onDismiss()
                        },
                        properties = properties.real,
                        content = content
                    )
                }
            }
            root.addView(host)
        }

        /**
         * The app's alert dialog in the lowered form: an optional icon on a round background, the
         * title and message, and the primary button with an optional secondary one beside it. A
         * button runs its listener and, when that answers true, [closeAction]; a dismiss request
         * runs [closeAction]. The colours are packed Color values; default bits 1, 4, 6 and 8
         * take the theme's surface, primary, primary-text and secondary-text colours, bit 5 leaves
         * the title out.
         */
        @JvmStatic
        fun a(
            closeAction: () -> Any?,
            alertDialogBackgroundColor: Long,
            iconRes: Int?,
            iconBackgroundColor: androidx.compose.ui.graphics.t_2?,
            iconTintColor: Long,
            title: String?,
            titleColor: Long,
            message: String,
            messageColor: Long,
            primaryButton: AlertButton,
            secondaryButton: AlertButton?,
            composer: Composer?,
            changed: Int,
            changed1: Int,
            default: Int
        ) {
            val content: @Composable () -> Unit = {
                val background = if ((default and 0x2) != 0) colorResource(R.color.sys_surface_primary) else Color(alertDialogBackgroundColor.toULong())
                val iconTint = if ((default and 0x10) != 0) colorResource(R.color.sys_primary_default) else Color(iconTintColor.toULong())
                val titleTint = if ((default and 0x40) != 0) colorResource(R.color.sys_content_primary) else Color(titleColor.toULong())
                val messageTint = if ((default and 0x100) != 0) colorResource(R.color.sys_content_secondary) else Color(messageColor.toULong())
                val shownTitle = if ((default and 0x20) != 0) null else title
                Dialog(onDismissRequest = { closeAction() }) {
                    Column(
                        modifier = Modifier
                            .background(background, RoundedCornerShape(16.dp))
                            .padding(24.dp),
                        verticalArrangement = Arrangement.spacedBy(16.dp)
                    ) {
                        if (iconRes != null) {
                            Box(
                                modifier = Modifier
                                    .size(48.dp)
                                    .background(iconBackgroundColor?.color ?: Color.Transparent, CircleShape),
                                contentAlignment = Alignment.Center
                            ) {
                                Icon(painterResource(iconRes), contentDescription = null, tint = iconTint, modifier = Modifier.size(24.dp))
                            }
                        }
                        if (!shownTitle.isNullOrEmpty()) {
                            Text(text = shownTitle, color = titleTint, fontSize = 18.sp, fontWeight = FontWeight.Medium)
                        }
                        Text(text = message, color = messageTint, fontSize = 14.sp)
                        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                            for (button in listOfNotNull(secondaryButton, primaryButton)) {
                                TextButton(onClick = { if (button.clickListener()) closeAction() }) {
                                    Text(text = button.displayText, color = colorResource(button.buttonColorRes), fontWeight = FontWeight.Medium)
                                }
                            }
                        }
                    }
                }
            }
            (content as (Composer, Int) -> Unit).invoke(composer!!, 0)
        }

        /**
         * The settings tab (main screen 2): one row for each of the app's settings actions
         * (CallScreenAction: call log settings 6, phone number settings 7, switching the
         * organisation 5, feedback 4, attributions 3, terms 2, privacy policy 8) and sign-out,
         * which asks first (SignOutAlertEffect).
         */
        @JvmStatic
        fun f(activity: BaseComposeActivity, composer: Composer, changed: Int) {
            val content: @Composable () -> Unit = { Settings(activity) }
            (content as (Composer, Int) -> Unit).invoke(composer, 0)
        }

        @Composable
        private fun Settings(activity: BaseComposeActivity) {
            val signOutVisible = remember { mutableStateOf(false) }
            val rows = listOf(
                R.string.settings_call_log to 6,
                R.string.settings_phone_numbers to 7,
                R.string.settings_switch_organisation to 5,
                R.string.send_feedback to 4,
                R.string.settings_attributions to 3,
                R.string.settings_terms to 2,
                R.string.iamlib_privacy_policy to 8
            )
            Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
                for ((label, actionId) in rows) {
                    val action = remember(activity, actionId) { CallScreenAction(activity, actionId) }
                    SettingsRow(activity.getString(label), colorResource(R.color.sys_content_primary)) { action() }
                    HorizontalDivider(color = colorResource(R.color.sys_border_1))
                }
                SettingsRow(activity.getString(R.string._signout), colorResource(R.color.sys_color_red)) {
                    signOutVisible.value = true
                    SignOutAlertEffect(activity, signOutVisible)
                }
            }
        }

        @Composable
        private fun SettingsRow(label: String, color: Color, onClick: () -> Unit) {
            Text(
                text = label,
                color = color,
                fontSize = 16.sp,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = onClick)
                    .padding(horizontal = 16.dp, vertical = 16.dp)
            )
        }

        /**
         * The drawable of a CRM module's icon for its name (API or display name): Leads, Contacts,
         * Accounts and Deals have their own; any other module gets the common one.
         */
        @JvmStatic
        fun l0(moduleName: String?): Int = when (moduleName) {
            "Leads", "Lead" -> R.drawable.ic_module_leads
            "Contacts", "Contact" -> R.drawable.ic_module_contacts
            "Accounts", "Account" -> R.drawable.ic_module_accounts
            "Deals", "Deal", "Potentials" -> R.drawable.ic_module_deals
            else -> R.drawable.ic_module_other
        }

        /** activity-compose's setContent(content) on the activity */
        @JvmStatic
        fun C0(activity: ComponentActivity, content: @Composable () -> Unit) {
            activity.setContent(content = content)
        }

        /** Compose text's TextRange(start, end) */
        @JvmStatic
        @JvmName("h")
        fun h(start: Int, end: Int): TextRange = TextRange(start, end)

        /** AppCompatResources.getDrawable(context, resId) */
        @JvmStatic
        fun h0(context: Context, resId: Int): Drawable? = AppCompatResources.getDrawable(context, resId)

        /** DefaultEmojiCompatConfig.create(context): null when no font provider is installed */
        @JvmStatic
        fun r(context: Context): FontRequestEmojiCompatConfig? = DefaultEmojiCompatConfig.create(context)
    }
}
