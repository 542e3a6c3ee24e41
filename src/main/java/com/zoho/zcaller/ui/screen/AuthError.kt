/*
 * Supplies a composable that, given a close action, passes error-alert settings to d_2.a: a
 * red-tinted error icon, a title and message chosen from the error type, and one try-again button
 * backed by InCallActionHandler. On close, callStateSetter runs before the supplied close action.
 */
package com.zoho.zcaller.ui.screen

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import com.bumptech.glide.d_2
import com.zoho.mobile.callerdetails.ui.compose.AlertButton
import com.zoho.zcaller.incall.CallStateSetter
import com.zoho.zcaller.incall.InCallActionHandler
import com.zoho.zcaller.util.CallHelper
import errors.ErrorType
import messages.errorMessage
import theme.themeColor
import app.resources.ColorToken

class AuthError(
	private val callStateSetter: CallStateSetter,
	private val activity: Activity,
	private val errorType: ErrorType,
	private val loaderCallBack: (Boolean) -> Unit
): @Composable (() -> Unit) -> Unit {

	@Composable
	override fun invoke(closeAction: () -> Unit) {
		// An error type gets the generic something_went_wrong title unless it is named
		// crmNO_ORGS_AVAILABLE or equals CRM_NO_ORG.
		d_2.a(
			closeAction = {
				callStateSetter()
				closeAction()
			},
			alertDialogBackgroundColor = 0L,
			iconRes = resources.R.drawable.ic_error_outline_filled,
			iconBackgroundColor = null,
			iconTintColor = themeColor(ColorToken.sys_color_red).value.toLong(),
			// Missing organisations get their own title
			title = activity.getString(
				if (errorType.name != "crmNO_ORGS_AVAILABLE" && errorType != ErrorType.CRM_NO_ORG)
					resources.R.string.something_went_wrong
				else 2132017830
			),
			message = when (errorType.ordinal) {
				// Messages are picked by ordinal, so reordering ErrorType constants changes which
				// types get these two strings. Every other type uses errorMessage, or
				// try_again_later when that returns null.
				7 -> activity.getString(2132017829)
				35 -> activity.getString(2132017379)
				else -> errorMessage(errorType) ?: activity.getString(resources.R.string.try_again_later)
			},
			primaryButton = AlertButton(
				buttonColorRes = com.zoho.mobile.callerdetails.resources.R.color.caller_icon_tint,
				clickListener = InCallActionHandler(loaderCallBack, 6, activity) as () -> Boolean,
				displayText = CallHelper.getResourceString(resources.R.string.crm_try_again),
			),
			titleColor = 0L,
			messageColor = 0L,
			secondaryButton = null,
			// the background, title and message take the theme's colours (default bits 1, 6, 8)
			composer = currentComposer,
			changed = 0,
			changed1 = 0,
			default = 0x142,
		)
	}
}
