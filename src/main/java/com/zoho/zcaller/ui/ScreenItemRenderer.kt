/*
 * Draws one list entry for a contact screen. A HeaderItem becomes a padded date label, and a
 * HistoryItem becomes a row of call status icon, then name over formatted duration, then time of
 * day. The class keeps the activity, the contact, a caller state that is assigned later and the
 * details sheet currently open. Callers that hold a Composer and changed flags go through the
 * lowered renderItem overload, which invokes the composable overload inside their composition.
 */
package com.zoho.zcaller.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import base.BaseActivity
import com.zoho.mobile.callerdetails.ui.compose.CallerBottomSheetDialog
import com.zoho.mobile.callerdetails.ui.compose.CallerDetailsState
import com.zoho.zcaller.ui.screen.HeaderItem
import com.zoho.zcaller.ui.screen.HistoryItem
import com.zoho.zcaller.ui.screen.ScreenBase
import com.zoho.zcaller.util.CallHelper
import icons.StatusIcon
import labels.bodyText
import labels.captionSecondaryText
import labels.secondaryBodyText
import calls.model.DeviceContact
import owner.StateOwner

class ScreenItemRenderer(
    @JvmField val activity: BaseActivity,
    owner: StateOwner,
    val callDetails: DeviceContact
) {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var cachedState: CallerDetailsState

    /** The details sheet open for this contact; a new sheet dismisses the one before it. */
    internal var dialog: CallerBottomSheetDialog? = null

    /** renderItem in the form lowered callers use, with their composer and changed flags. */
    @Suppress("UNCHECKED_CAST")
    @JvmName("renderItemLowered")
    fun renderItem(screenBase: ScreenBase, composer: Composer, changed: Int) {
        // Wrapping the call in a composable lambda and invoking it with the caller's composer runs
        // renderItem(screenBase) in that composition, with changed passed through as given.
        val content: @Composable () -> Unit = { renderItem(screenBase) }
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }

    @Composable
    fun renderItem(screenBase: ScreenBase) {
        // Any ScreenBase that is neither of these two types renders nothing, since the when has no
        // else branch.
        when (screenBase) {
            is HeaderItem -> android.support.v4.media.session.a_2.k(
                screenBase.date,
                Modifier.padding(horizontal = 8.dp)
            )

            is HistoryItem -> {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    StatusIcon(screenBase.history.callType)
                    // Weight 1f gives the text column all the width left after the icon and the
                    // time, so a long name shrinks the column rather than pushing the time out of
                    // the row.
                    Column(modifier = Modifier.weight(1f)) {
                        bodyText(
                            text = screenBase.history.displayName
                        )
                        captionSecondaryText(
                            text = CallHelper.formatDuration(screenBase.history.duration),
                            modifier = null
                        )
                    }
                    // The pattern "h:mm a" gives 12-hour time with an AM/PM marker, for example
                    // 3:05 PM, with no date part.
                    secondaryBodyText(
                        text = CallHelper.formatDate(screenBase.history.date, "h:mm a")
                    )
                }
            }
        }
    }
}
