/*
 * Composes the scheduled-call reminder: a title built from the record name, a bordered card row
 * holding the call icon and a column with a status badge plus caller name and module, then a
 * do-not-show-again row. The status reads a remembered minute count derived from
 * screen.createdAtMillis, kept current by a Timer whose lifetime follows the composition. Row and
 * column nodes are emitted by hand, so every startReusableNode needs a matching endNode in nesting
 * order.
 */
package com.zoho.mobile.callerdetails.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.m0_2
import androidx.compose.foundation.layout.r0
import androidx.compose.foundation.layout.x_2
import androidx.compose.material.K2_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.j0_2
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.h1
import androidx.compose.ui.text.style.g_2

import app.util2.packInt
import app.callerid.SingleCallLogDetails
import composehelpers.ComposeHelpers
import models.CallIcon
import models.CallIconType
import com.zoho.mobile.callerdetails.R
import com.zoho.mobile.callerdetails.ui.compose.SpacingConstants
import com.zoho.mobile.callerdetails.util.CallLogComposables
import com.zoho.mobile.callerdetails.util.PermissionUtils
import shape.Shapes
import support.ComposeSupport

import java.util.Timer

import kotlin.collections.E_2
import kotlin.jvm.functions.Function4

class ScheduledCallReminderColumnContent(
    private val screen: ScheduledCallReminderScreen
) : Function4<
        ColumnScope,
        List<SingleCallLogDetails>,
        Composer,
        Int,
        Unit
    > {

    @OptIn(InternalComposeApi::class)
    override fun invoke(
        columnScope: ColumnScope,
        callRecordDetails: List<SingleCallLogDetails>,
        composer: Composer,
        changed: Int
    ) {
        // record is null when E_2.h1 returns nothing for the list; then the whole card block is
        // skipped and only the toggle row at the end is composed.
        val record = E_2.h1(callRecordDetails)
        if (record != null) {
            val details = record.recordDetails
            val fillElement = r0.a
            K2_2.b(
                screen.getString(R.string.call_options_screen_title, details.recordName),
                fillElement,
                PermissionUtils.getThemeColor(composer, 2130968873),
                16.packInt(),
                null,
                androidx.compose.ui.text.font.r_2.v,
                null,
                0L,
                null,
                g_2(5),
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                199728,
                0,
                130512
            )

            // Minutes elapsed since the reminder was created; a timer bumps it every minute.
            var remembered = composer.rememberedValue()
            // Composer.Empty means this slot was never filled, so the count is computed only on
            // first composition. Integer division truncates: created 150000 ms ago gives 150000 /
            // 60000 = 2, and 59999 ms ago gives 0.
            if (remembered == Composer.Empty) {
                remembered = androidx.compose.runtime.u_2.R(
                    ((System.currentTimeMillis() - screen.createdAtMillis) / 60000L).toInt(),
                    j0_2.y
                )
                composer.updateRememberedValue(remembered)
            }
            @Suppress("UNCHECKED_CAST")
            val minutesState = remembered as MutableState<Int>

            // A second slot holds the timer's owner; the Timer is created and scheduled only while
            // that slot is empty, so recompositions do not start extra timers.
            if (composer.rememberedValue() == Composer.Empty) {
                val timer = Timer()
                timer.scheduleAtFixedRate(
                    CallDurationTimerTask(minutesState),
                    60000L,
                    60000L
                )
                // The RememberObserver cancels the Timer when this content is forgotten or
                // abandoned, so its background thread stops once the card leaves the composition.
                composer.updateRememberedValue(object : RememberObserver {
                    override fun onRemembered() {}
                    override fun onForgotten() { timer.cancel() }
                    override fun onAbandoned() { timer.cancel() }
                })
            }

            val verticalAlignment = androidx.compose.ui.b_2.D
            // cardInset is shared by the background shape, the border shape and the b_2.l call, so
            // changing it moves all three together.
            val cardInset = 16f
            val cardBackground = androidx.compose.foundation.q.e(
                fillElement,
                PermissionUtils.getThemeColor(composer, 2130968871),
                Shapes.roundedCornerShape(cardInset)
            )
            val borderWidth = 0.5f
            val cardBorder = androidx.compose.foundation.q.a(
                borderWidth,
                PermissionUtils.getThemeColor(composer, 2130968869)
            )
            val cardShape = Shapes.roundedCornerShape(cardInset)
            // rowModifier builds on cardBackground, then passes the 0.5f border's width and brush
            // with the same rounded shape through q.f, then applies b_2.l with cardInset.
            val rowModifier = androidx.compose.foundation.layout.b_2.l(
                androidx.compose.foundation.q.f(cardBackground, cardBorder.width.value, cardBorder.brush, cardShape),
                cardInset
            )

            // Card row node
            val rowMeasurePolicy = m0_2.a(SpacingConstants.spacing16dp, verticalAlignment, composer, 54)
            val rowKeyHash = composer.compoundKeyHash
            val rowLocals = composer.currentCompositionLocalMap
            val rowMaterialized = androidx.compose.ui.a_2.d(composer, rowModifier)
            val nodeFactory = androidx.compose.ui.node.p_2.b
            // hasNodeApplier is checked once and reused for the inner column; when the applier is
            // not an h1, u_2.N is called before each node starts.
            val hasNodeApplier = composer.applier is h1
            if (!hasNodeApplier) {
                androidx.compose.runtime.u_2.N()
            }
            // createNode runs on first insertion and useNode reuses the existing node on
            // recomposition; the setters below must come after this and before any child is
            // emitted.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = androidx.compose.ui.node.p_2.e
            androidx.compose.runtime.u_2.Y(setMeasurePolicy, composer, rowMeasurePolicy)
            val setLocals = androidx.compose.ui.node.p_2.d
            androidx.compose.runtime.u_2.Y(setLocals, composer, rowLocals)
            val setKeyHash = androidx.compose.ui.node.p_2.f
            // The key hash is written to the node only when inserting or when the remembered hash
            // differs, so an unchanged node is not rewritten on every recomposition.
            if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                ComposeSupport.updateCompositeKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash)
            }
            val setModifier = androidx.compose.ui.node.p_2.c
            androidx.compose.runtime.u_2.Y(setModifier, composer, rowMaterialized)

            // Exactly zero selects the received text and colours; any other value, including a
            // negative count when createdAtMillis lies ahead of the clock, selects the waiting
            // variants.
            val isTimeToCall = minutesState.value == 0
            val statusText = if (isTimeToCall) {
                screen.getString(R.string.reminder_status_received)
            } else {
                // The waiting text takes the count as a string: 1 picks waiting_single, and 5
                // picks waiting_multiple with "5".
                screen.getString(
                    if (minutesState.value == 1) R.string.reminder_status_waiting_single
                    else R.string.reminder_status_waiting_multiple,
                    minutesState.value.toString()
                )
            }

            val statusBorderColor = ComposeHelpers.resourceColor(
                composer,
                if (isTimeToCall) R.color.reminder_status_border_received
                else R.color.reminder_status_border_waiting
            )
            val statusBackgroundColor = ComposeHelpers.resourceColor(
                composer,
                if (isTimeToCall) R.color.reminder_status_bg_received
                else R.color.reminder_status_bg_waiting
            )
            // The icon resource comes from the shared customisation data for the SCHEDULED_CALL
            // type, while its colours come from fixed resources.
            val iconResId = PermissionUtils.callLogUICustomizationData
                .iconFor(CallIconType.SCHEDULED_CALL)
            val iconTint = ComposeHelpers.resourceColor(composer, R.color.reminder_call_icon)
            val iconBackgroundColor = ComposeHelpers.resourceColor(composer, R.color.reminder_call_icon_bg)
            // Emitted inside the row before the inner column starts, so the icon is the row's
            // first child.
            CallLogComposables.CallIconImage(
                CallIcon(Color(iconBackgroundColor.toULong()), Color(iconTint.toULong()), iconResId),
                0f,
                composer,
                384,
                2
            )

            // Status column node
            val columnMeasurePolicy = x_2.a(
                SpacingConstants.spacing4dp,
                androidx.compose.ui.b_2.E,
                composer,
                54
            )
            val columnKeyHash = composer.compoundKeyHash
            val columnLocals = composer.currentCompositionLocalMap
            // The inner column reuses nodeFactory and the p_2 setters from the row, with
            // fillElement as its modifier instead of the card chain.
            val columnMaterialized = androidx.compose.ui.a_2.d(composer, fillElement)
            if (!hasNodeApplier) {
                androidx.compose.runtime.u_2.N()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            androidx.compose.runtime.u_2.Y(setMeasurePolicy, composer, columnMeasurePolicy)
            androidx.compose.runtime.u_2.Y(setLocals, composer, columnLocals)
            if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                ComposeSupport.updateCompositeKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
            }
            androidx.compose.runtime.u_2.Y(setModifier, composer, columnMaterialized)

            val statusFontSize = 12.packInt()
            val statusFontWeight = androidx.compose.ui.text.font.r_2.u
            val statusTextColor = PermissionUtils.getThemeColor(composer, 2130968873)
            val badgeRadius = 4f
            val badgeBackground = androidx.compose.foundation.q.e(
                androidx.compose.ui.o_2.b,
                statusBackgroundColor,
                Shapes.roundedCornerShape(badgeRadius)
            )
            val badgeBorder = androidx.compose.foundation.q.a(borderWidth, statusBorderColor)
            val badgeShape = Shapes.roundedCornerShape(badgeRadius)
            val badgeModifier = androidx.compose.foundation.q.f(
                badgeBackground,
                badgeBorder.width.value,
                badgeBorder.brush,
                badgeShape
            )
            val verticalPadding = 2f
            val horizontalPadding = 8f
            K2_2.b(
                statusText,
                androidx.compose.foundation.layout.b_2.o(
                    badgeModifier,
                    horizontalPadding,
                    verticalPadding,
                    horizontalPadding,
                    verticalPadding
                ),
                statusTextColor,
                statusFontSize,
                null,
                statusFontWeight,
                null,
                0L,
                null,
                null,
                0L,
                2,
                false,
                1,
                0,
                null,
                null,
                composer,
                199680,
                3120,
                120784
            )
            CallLogComposables.CallerNameAndModule(details, composer, 48)
            // The first endNode closes the status column and the second closes the card row;
            // removing either leaves the Composer's node stack unbalanced.
            composer.endNode()
            composer.endNode()
        }
        // Runs even when no record was found, and receives a RemindersToggleHandler bound to the
        // same screen.
        CallLogComposables.DoNotShowAgainRow(
            screen,
            RemindersToggleHandler(screen),
            composer,
            392
        )
    }
}
