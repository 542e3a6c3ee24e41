/*
 * Builds the Jetpack Compose pieces of a call-log and caller-details screen: call-type icons, a
 * call header with start time and duration, caller record rows with an initials avatar and module
 * name, and action buttons with an overflow menu. Larger composables are built from smaller ones:
 * CallerDetailsCard stacks CallerRecordHeader over CallLogItem, CallLogItem places CallIconImage
 * beside CallHeader, and CallHeader uses CallInfoItem for each detail. Colors come from
 * PermissionUtils.getThemeColor or colorResource, and icons come from PermissionUtils
 * customization data. UI state such as the open menu, the checkbox, the measured row size and the
 * avatar data is held in remember blocks inside each composable. A second set of overloads takes
 * an explicit Composer, changed flags and default-argument bits, resolves the defaults, and then
 * runs the matching composable through the private lowered helper.
 */
package com.zoho.mobile.callerdetails.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import com.bumptech.glide.d_2
import com.google.android.gms.internal.play_billing.J_2
import com.zoho.mobile.callerdetails.ui.compose.cardShadow
import com.zoho.mobile.callerdetails.ui.compose.defaultCardShadow
import com.zoho.mobile.callerdetails.ui.compose.defaultSpacing
import com.zoho.zcaller.BraraLix
import com.zoho.zcaller.ApplicationClass
import com.zoho.zcaller.interactor.AppInteractor
import com.zoho.zcaller.util.CallHelper
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import models.CallIcon
import models.CallIconType
import models.CallerImageData
import models.PrimaryButtonData
import app.callerid.CallerRecordDetails
import app.callerid.ErrorCallDetails
import app.callerid.SuccessCallDetails
import app.callerid.CallDetailsResult

/**
 * Stateless singleton, so every composable can be called from anywhere without holding an
 * instance; all shared state lives in PermissionUtils and in per-call remember blocks.
 */
object CallLogComposables {

    /** The object itself, as lowered code reaches it. */
    val instance: CallLogComposables get() = this

    /**
     * Resolves the drawable id for an icon type from PermissionUtils.callLogUICustomizationData,
     * so the customization, not this object, decides which icon each call type shows.
     */
    fun iconRes(type: CallIconType): Int =
        PermissionUtils.callLogUICustomizationData.iconFor(type)

    /**
     * Picks the call-log icon for a given call: scheduled, error, or by the
     * system call type (inbound, outbound, missed).
     */
    @Composable
    fun callIconFor(callDetails: CallDetailsResult, isScheduledCall: Boolean): CallIcon =
        if (isScheduledCall) {
            // The scheduled check comes before the type check, so a scheduled call shows the
            // scheduled icon even when callDetails is an ErrorCallDetails.
            val icon = iconRes(CallIconType.SCHEDULED_CALL)
            // Each CallIcon pairs two color resources with the icon id, and CallIconImage uses
            // them as background and tint.
            CallIcon(colorResource(2131099779), colorResource(2131099774), icon)
        } else when (callDetails) {
            is ErrorCallDetails -> {
                // Failed lookups get their own icon, whatever call type they came from.
                val icon = iconRes(CallIconType.ERROR_CALL)
                CallIcon(colorResource(2131099764), colorResource(2131099765), icon)
            }
            // 0 = inbound, 1 = outbound, 2 = missed
            is SuccessCallDetails -> when (callDetails.systemCallType.ordinal) {
                // The branch works on the enum's ordinal, not its constants, so reordering the
                // system call-type enum changes which icon is shown.
                0 -> {
                    val icon = iconRes(CallIconType.INBOUND_CALL)
                    CallIcon(colorResource(2131099768), colorResource(2131099767), icon)
                }
                1 -> {
                    val icon = iconRes(CallIconType.OUTBOUND_CALL)
                    CallIcon(colorResource(2131099772), colorResource(2131099771), icon)
                }
                2 -> {
                    val icon = iconRes(CallIconType.MISSED_CALL)
                    CallIcon(colorResource(2131099770), colorResource(2131099769), icon)
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }

    @Composable
    fun ActionButton(
        text: String,
        textColor: Color,
        backgroundColor: Color,
        enabled: Boolean,
        onClick: () -> Unit,
    ) {
        // A disabled button is drawn at half opacity, but it stays in the layout and keeps its
        // full size.
        val modifier = Modifier
            .fillMaxWidth()
            .height(44.dp)
            .alpha(if (enabled) 1f else 0.5f)
            .background(backgroundColor, RoundedCornerShape(8.dp))
        // The lambda passed to J_2.M checks enabled itself, so tapping a disabled button does
        // nothing even though the lambda is still attached.
        Box(
            modifier = J_2.M(modifier) { if (enabled) onClick() },
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = text,
                color = textColor,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
            )
        }
    }

    /**
     * The header gets only the top corners rounded and the call item gets only the bottom corners
     * rounded, so together they look like one 16dp-rounded card.
     */
    @Composable
    fun CallerDetailsCard(
        context: Context,
        callDetails: CallDetailsResult,
        callerRecordDetails: CallerRecordDetails,
        isScheduledCall: Boolean = false,
        showCopyButton: Boolean = false,
        recordCount: Int = 1,
    ) {
        // The shadow is applied after the background, with the same 16dp radius as the background
        // shape.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(PermissionUtils.getThemeColor(2130968872), RoundedCornerShape(16.dp))
                .cardShadow(defaultCardShadow, 16.dp)
        ) {
            Column(modifier = Modifier.fillMaxWidth()) {
                // recordCount is passed through so that a count above 1 draws the stacked-card
                // hint and its label.
                CallerRecordHeader(
                    context,
                    callerRecordDetails,
                    RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
                    recordCount
                )
                // The call item uses the default for showBasicCallInfo, so time and duration
                // appear only for SuccessCallDetails.
                CallLogItem(
                    context,
                    callDetails,
                    callDetails.displayName(),
                    RoundedCornerShape(bottomEnd = 16.dp, bottomStart = 16.dp),
                    isScheduledCall,
                    showCopyButton
                )
            }
        }
    }

    @Composable
    fun PrimaryActionButton(text: String, enabled: Boolean = true, onClick: () -> Unit) {
        // Colors for the primary action: a fixed text color on the theme accent background.
        ActionButton(
            text,
            colorResource(2131099813),
            PermissionUtils.getThemeColor(2130968879),
            enabled,
            onClick
        )
    }

    @Composable
    fun SecondaryActionButton(text: String, onClick: () -> Unit) {
        // The secondary action reuses the primary background attribute as its text color on
        // another theme background, and it is always enabled.
        ActionButton(
            text,
            PermissionUtils.getThemeColor(2130968879),
            PermissionUtils.getThemeColor(2130968880),
            true,
            onClick
        )
    }

    @Composable
    fun ActionBar(
        primaryButton: PrimaryButtonData,
        moreItems: List<PrimaryButtonData>,
    ) {
        // The same color is used for the primary label and for the overflow icon tint, so the two
        // always match.
        val textColor = colorResource(2131099813)
        // Whether the overflow popup is open; the state is kept across recompositions but is lost
        // when ActionBar leaves the composition.
        val showMoreOptions = remember { mutableStateOf(false) }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .alpha(if (showMoreOptions.value) 0.3f else 1.0f)
                .background(PermissionUtils.getThemeColor(2130968879), RoundedCornerShape(8.dp)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = primaryButton.label,
                modifier = J_2.M(Modifier) { primaryButton.onClick() }
                    .padding(12.dp)
                    .fillMaxWidth()
                    .weight(1f),
                color = textColor,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
            )
            // A 1dp by 16dp divider between the primary action and the overflow button.
            Box(
                modifier = Modifier
                    .height(16.dp)
                    .width(1.dp)
                    .background(colorResource(2131099785))
            )
            Box(
                modifier = J_2.M(Modifier) { showMoreOptions.value = !showMoreOptions.value }
                    .padding(12.dp)
            ) {
                if (showMoreOptions.value) {
                    // The Popup sits inside the overflow Box, so Alignment.TopEnd places it at
                    // that box's top end; an outside tap or back press goes through
                    // onDismissRequest and closes it.
                    Popup(
                        alignment = Alignment.TopEnd,
                        onDismissRequest = { showMoreOptions.value = false },
                        properties = PopupProperties()
                    ) {
                        Column(
                            modifier = Modifier.background(
                                PermissionUtils.getThemeColor(2130968872),
                                RoundedCornerShape(8.dp)
                            )
                        ) {
                            // One row per entry; an empty moreItems still opens an empty popup
                            // when tapped.
                            for (item in moreItems) {
                                Text(
                                    text = item.label,
                                    modifier = J_2.M(Modifier) {
                                        // The menu is closed before the item's action runs, so an
                                        // action that recomposes or navigates does not leave the
                                        // popup open.
                                        showMoreOptions.value = false
                                        item.onClick()
                                    }.padding(12.dp),
                                    fontSize = 14.sp,
                                )
                            }
                        }
                    }
                }
                Icon(
                    imageVector = ImageVector.vectorResource(id = 2131231040),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = textColor
                )
            }
        }
    }

    @Composable
    fun CallHeader(
        context: Context,
        callDetails: CallDetailsResult,
        displayName: String,
        showCopyButton: Boolean,
        showBasicCallInfo: Boolean,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 8.dp),
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The name may wrap to two lines only when the time and duration row is hidden,
                // which keeps the header height steady when that row is shown.
                Text(
                    text = displayName,
                    modifier = Modifier.padding(4.dp),
                    color = PermissionUtils.getThemeColor(2130968873),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = if (showBasicCallInfo) 1 else 2,
                )
                if (showCopyButton) {
                    Icon(
                        imageVector = ImageVector.vectorResource(id = 2131231037),
                        contentDescription = null,
                        modifier = J_2.M(Modifier.padding(start = 8.dp).size(16.dp)) {
                            // The clipboard service is looked up on each tap from the Context
                            // passed in, not cached.
                            val clipboard =
                                context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                            // The display name is used both as the clip label and as the copied
                            // text.
                            clipboard.setPrimaryClip(ClipData.newPlainText(displayName, displayName))
                        },
                        tint = PermissionUtils.getThemeColor(2130968879)
                    )
                }
            }
            // When this flag is false, only the name row is drawn.
            if (showBasicCallInfo) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                ) {
                    // Failed lookups show "--" because they have no start time.
                    val callStartTime = when (callDetails) {
                        is ErrorCallDetails -> "--"
                        is SuccessCallDetails -> {
                            // requires the call log customization data to be set
                            PermissionUtils.callLogUICustomizationData
                            // The start time arrives as a string of epoch milliseconds and is
                            // formatted by the private helper below, which never throws.
                            formatStartTime(callDetails.callStartTimeInMilli)
                        }
                    }
                    // Each value is shown as an icon plus text, with the icon chosen by
                    // CallIconType through iconRes.
                    CallInfoItem(callStartTime, CallIconType.CALL_START_TIME)

                    // Failed lookups show "--:--" in place of a duration.
                    val duration = when (callDetails) {
                        is ErrorCallDetails -> "--:--"
                        is SuccessCallDetails -> {
                            PermissionUtils.callLogUICustomizationData
                            // Formatting of the duration is left entirely to
                            // CallHelper.formatDuration.
                            CallHelper.formatDuration(callDetails.callDuration)
                        }
                    }
                    CallInfoItem(duration, CallIconType.CALL_DURATION)
                }
            }
        }
    }

    // Falls back to a full date-time pattern, then to the raw value, when formatting fails.
    private fun formatStartTime(startTimeInMilli: String): String {
        // Starts out as the raw input, so if both attempts below fail the caller gets back the
        // unchanged string, for example "abc" stays "abc".
        var result = startTimeInMilli
        try {
            // toLong throws NumberFormatException on non-numeric input, which sends control to the
            // fallback, where toLong fails again.
            val date = Date(startTimeInMilli.toLong())
            // A time zone saved under CONVERTED_TIME_ZONE takes priority over the device default.
            val storedTimeZone = BraraLix.getPreferences().getString("CONVERTED_TIME_ZONE", null)
            // TimeZone.getTimeZone returns GMT for an id it does not recognise, so a malformed
            // stored value silently formats in GMT.
            val timeZone = TimeZone.getTimeZone(storedTimeZone ?: TimeZone.getDefault().id)
            // The Android time format follows the device's 12- or 24-hour setting.
            val timeFormat = android.text.format.DateFormat.getTimeFormat(ApplicationClass.instance)
            // Only the time part is formatted in the chosen zone here; the zone is also passed to
            // formatRelativeDate so both halves agree.
            timeFormat.timeZone = timeZone
            // The result is the time, a space, then the relative date from AppInteractor.
            result = timeFormat.format(date) + " " + AppInteractor.formatRelativeDate(date, timeZone)
        } catch (e: Exception) {
            if ("1.1".contains("beta")) e.printStackTrace()
            // The fallback uses a fixed date-time pattern; for "0" in UTC it gives "1970/01/01
            // 00:00:00".
            try {
                val time = startTimeInMilli.toLong()
                val format: DateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault())
                val storedTimeZone = BraraLix.getPreferences().getString("CONVERTED_TIME_ZONE", null)
                val timeZone = TimeZone.getTimeZone(storedTimeZone ?: TimeZone.getDefault().id)
                format.timeZone = timeZone
                // This is reached only when the first attempt failed for a reason other than
                // parsing, because an unparsable string fails again at toLong.
                result = format.format(Date(time))
            } catch (e2: Exception) {
                if ("1.1".contains("beta")) e2.printStackTrace()
            }
        }
        // Exceptions are caught in both branches, so this function never throws.
        return result
    }

    @Composable
    fun CallLogItem(
        context: Context,
        callDetails: CallDetailsResult,
        displayName: String,
        shape: RoundedCornerShape,
        isScheduledCall: Boolean = false,
        showCopyButton: Boolean = false,
        showBasicCallInfo: Boolean = callDetails is SuccessCallDetails,
    ) {
        // Resolved before the layout so that the icon colors are read in composable scope.
        val callIcon = callIconFor(callDetails, isScheduledCall)
        // The caller-supplied shape lets the same item form the bottom half of CallerDetailsCard
        // or a fully rounded outlined card.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(PermissionUtils.getThemeColor(2130968871), shape)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Uses the default 8dp start padding.
                CallIconImage(callIcon = callIcon)
                CallHeader(context, callDetails, displayName, showCopyButton, showBasicCallInfo)
            }
        }
    }

    @Composable
    fun CallLogCard(
        context: Context,
        callDetails: CallDetailsResult,
        isScheduledCall: Boolean = false,
        showCopyButton: Boolean = false,
    ) {
        // Adds 12dp of outer padding around the outlined card at full width.
        OutlinedCallLogCard(
            Modifier.fillMaxWidth().padding(12.dp),
            context,
            callDetails,
            isScheduledCall,
            showCopyButton
        )
    }

    @Composable
    fun OutlinedCallLogCard(
        baseModifier: Modifier,
        context: Context,
        callDetails: CallDetailsResult,
        isScheduledCall: Boolean = false,
        showCopyButton: Boolean = false,
    ) {
        // The same shape is used for the border and for the inner item background, so the border
        // follows the background's corners.
        val shape = RoundedCornerShape(16.dp)
        // A 0.5dp hairline border in the theme outline color.
        Box(modifier = baseModifier.border(0.5.dp, PermissionUtils.getThemeColor(2130968869), shape)) {
            CallLogItem(context, callDetails, callDetails.displayName(), shape, isScheduledCall, showCopyButton)
        }
    }

    @Composable
    fun CallIconView(callDetails: CallDetailsResult, isScheduledCall: Boolean, startPadding: Dp) {
        // Lets callers place just the icon, with their own start padding, without the rest of a
        // call item.
        CallIconImage(callIconFor(callDetails, isScheduledCall), startPadding)
    }

    @Composable
    fun CallIconImage(callIcon: CallIcon, startPadding: Dp = 8.dp) {
        // A 40dp square with a 24dp corner radius; the radius is more than half the side, so the
        // background is drawn as a circle.
        Box(
            modifier = Modifier
                .padding(start = startPadding)
                .size(40.dp)
                .background(callIcon.background, RoundedCornerShape(24.dp)),
            contentAlignment = Alignment.Center
        ) {
            // The 8dp padding leaves the glyph a 24dp area inside the 40dp background.
            Icon(
                imageVector = ImageVector.vectorResource(id = callIcon.icon),
                contentDescription = null,
                modifier = Modifier.padding(8.dp),
                tint = callIcon.tint
            )
        }
    }

    @Composable
    fun CallInfoItem(text: String, type: CallIconType) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The icon gets no explicit size here, so it takes the size of the vector resource.
            Icon(
                imageVector = ImageVector.vectorResource(id = iconRes(type)),
                contentDescription = null,
                modifier = Modifier.padding(start = 4.dp),
                tint = PermissionUtils.getThemeColor(2130968873)
            )
            Text(
                text = text,
                modifier = Modifier.padding(4.dp),
                color = PermissionUtils.getThemeColor(2130968873),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
    }

    @Composable
    fun CallerSummary(callerRecordDetails: CallerRecordDetails, showAvatar: Boolean = true) {
        // The avatar is emitted before the Column, so the caller decides their arrangement;
        // PaddedCallerSummary and CallerRecordRow put them in a Row.
        CallerAvatar(callerRecordDetails, showAvatar)
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp, end = 8.dp, bottom = 8.dp),
            verticalArrangement = defaultSpacing,
            horizontalAlignment = Alignment.Start
        ) {
            // Name and module share the vertical spacing from defaultSpacing.
            CallerNameAndModule(callerRecordDetails)
        }
    }

    @Composable
    fun CallerRecordHeader(
        context: Context,
        callerRecordDetails: CallerRecordDetails,
        cornerShape: RoundedCornerShape,
        recordCount: Int = 1,
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(PermissionUtils.getThemeColor(2130968872), cornerShape)
        ) {
            // Any count of 1 or less, including 0 or a negative number, hides both the stacked
            // edges and the count label.
            val showStackedCards = recordCount > 1
            CallerRecordRow(
                callerRecordDetails,
                showStackedCards,
                if (showStackedCards) context.getString(2132017770, recordCount.toString()) else null
            )
        }
    }

    @Composable
    fun CallerRecordRow(
        callerRecordDetails: CallerRecordDetails,
        showStackedCards: Boolean = false,
        countLabel: String? = null,
        padding: Dp = 12.dp,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(padding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Holds the measured size of the record row, starting at zero width until the first
            // layout pass reports it.
            val rowSize = remember { mutableStateOf(IntSize.Zero) }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(PermissionUtils.getThemeColor(2130968871), RoundedCornerShape(16.dp))
                    .border(BorderStroke(0.5.dp, PermissionUtils.getThemeColor(2130968869)), RoundedCornerShape(16.dp))
                    .padding(8.dp)
                    .onGloballyPositioned { rowSize.value = it.size },
                verticalAlignment = Alignment.CenterVertically
            ) {
                CallerSummary(callerRecordDetails)
            }
            // The edges take their width from the row's measured pixel width, so in the first
            // frame they get width 0 before the measurement arrives.
            if (showStackedCards) {
                // Narrower card edges peeking out below the row to hint at more records.
                val bottomShape = RoundedCornerShape(bottomEnd = 16.dp, bottomStart = 16.dp)
                // The two edges are 92% and 86% of the row width, and the negative offsets pull
                // each one up slightly under the shape above it.
                StackedCardEdge(bottomShape, rowSize.value.width, 0.92f, (-0.5).dp)
                StackedCardEdge(bottomShape, rowSize.value.width, 0.86f, (-1).dp)
            }
            // The label is drawn whenever it is non-null, independent of showStackedCards, so a
            // caller can show a label without the stack.
            if (countLabel != null) {
                Text(
                    text = countLabel,
                    modifier = Modifier.padding(top = 4.dp),
                    color = PermissionUtils.getThemeColor(2130968873),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.SemiBold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }
    }

    @Composable
    fun PaddedCallerSummary(
        callerRecordDetails: CallerRecordDetails,
        padding: Dp = 0.dp,
        showAvatar: Boolean = true,
    ) {
        // Wraps the summary in a Row so the avatar and the name column sit side by side with
        // optional padding.
        Row(
            modifier = Modifier.fillMaxWidth().padding(padding),
            verticalAlignment = Alignment.CenterVertically
        ) {
            CallerSummary(callerRecordDetails, showAvatar)
        }
    }

    @Composable
    fun CallerNameAndModule(callerRecordDetails: CallerRecordDetails) {
        // The record name is clipped to one line with an ellipsis.
        Text(
            text = callerRecordDetails.recordName,
            color = PermissionUtils.getThemeColor(2130968873),
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        Row(
            horizontalArrangement = defaultSpacing,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // requires the caller details customization to be set
            PermissionUtils.callerDetailsUICustomization
            // The same moduleName feeds both the icon lookup and the displayed label.
            val moduleName = callerRecordDetails.moduleName
            Icon(
                imageVector = ImageVector.vectorResource(id = d_2.l0(moduleName)),
                contentDescription = null,
                modifier = Modifier.size(14.dp),
                tint = PermissionUtils.getThemeColor(2130968877)
            )
            Text(
                text = PermissionUtils.callerDetailsUICustomization.resolveModuleName(moduleName),
                color = PermissionUtils.getThemeColor(2130968874),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
    }

    @Composable
    fun CallerAvatar(callerRecordDetails: CallerRecordDetails, showAvatar: Boolean) {
        // With an empty recordId the avatar and its spacer are both left out, so the name column
        // sits flush against the row padding.
        if (callerRecordDetails.recordId.isNotEmpty()) {
            // recordName.first() throws NoSuchElementException on an empty name, so a non-empty
            // recordId requires a non-empty recordName.
            val initial = callerRecordDetails.recordName.first().toString()
            // Keyed on nothing, so the initial value is fixed when first composed; a later change
            // to showAvatar or recordName does not reset it.
            val avatarData = remember {
                mutableStateOf<CallerImageData?>(if (showAvatar) CallerImageData(initial) else null)
            }
            // Runs once per entry into the composition and sets the same initial again when
            // showAvatar is true.
            LaunchedEffect(Unit) {
                if (showAvatar) {
                    avatarData.value = CallerImageData(callerRecordDetails.recordName.first().toString())
                }
            }
            // A 48dp circle with 8dp padding around it.
            val modifier = Modifier.padding(8.dp).size(48.dp)
            val avatar = avatarData.value
            // With showAvatar false the state stays null and only a 12dp spacer keeps the name off
            // the edge.
            if (avatar != null) {
                Box(
                    modifier = modifier
                        .background(PermissionUtils.getThemeColor(2130968871), CircleShape)
                        .border(BorderStroke(0.5.dp, PermissionUtils.getThemeColor(2130968869)), CircleShape),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = avatar.initials,
                        color = PermissionUtils.getThemeColor(2130968873),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
            } else {
                // Keeps a small gap in place of the avatar.
                Spacer(modifier = Modifier.width(12.dp))
            }
        }
    }

    @Composable
    fun DoNotShowAgainRow(context: Context, onClick: (Boolean) -> Unit) {
        // The checkbox starts unchecked each time this row enters the composition; the caller's
        // stored preference is not read back.
        val checked = remember { mutableStateOf(false) }
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon id is switched on the checked state, and the icon itself is the tap target.
            Icon(
                imageVector = ImageVector.vectorResource(
                    id = if (checked.value) 2131231047 else 2131231048
                ),
                contentDescription = null,
                modifier = J_2.M(Modifier) {
                    // The callback receives the new value before the state flips: a first tap
                    // calls onClick(true) and then marks the box checked.
                    onClick(!checked.value)
                    checked.value = !checked.value
                },
                tint = PermissionUtils.getThemeColor(2130968879)
            )
            // The label is read from a string resource through the supplied Context.
            val text = context.getString(2132017731)
            Text(
                text = text,
                modifier = Modifier.padding(start = 4.dp),
                color = PermissionUtils.getThemeColor(2130968873),
                fontSize = 14.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
    }

    @Composable
    fun StackedCardEdge(shape: Shape, baseWidth: Int?, widthFraction: Float, offsetY: Dp) {
        // The pixel width times the fraction is converted to dp with the current density; for
        // example 1000px at 0.92 with density 2.5 gives 368dp.
        val edgeWidth = baseWidth?.let { width ->
            with(LocalDensity.current) { (width * widthFraction).toDp() }
        } ?: 300.dp
        // A 6dp sliver with the card background and outline, so it looks like the edge of a card
        // underneath.
        Box(
            modifier = Modifier
                .height(6.dp)
                .width(edgeWidth)
                .offset(y = offsetY)
                .background(PermissionUtils.getThemeColor(2130968871), shape)
                .border(BorderStroke(0.5.dp, PermissionUtils.getThemeColor(2130968869)), shape)
        )
    }

    @Composable
    fun SectionHeader(text: String, backgroundColor: Color = PermissionUtils.getThemeColor(2130968871)) {
        // The header fills all the space its parent gives it, so the parent decides its height.
        Box(modifier = Modifier.fillMaxSize().background(backgroundColor)) {
            Text(
                text = text,
                modifier = Modifier.align(Alignment.Center),
                color = PermissionUtils.getThemeColor(2130968879),
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Left,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
    }
    // The composables above in the form lowered code and its restart lambdas call them: dp as
    // Float, then the caller's composer, changed flags and default-argument bits. The JVM names
    // differ from the composables', whose compiled form has the same parameters.

    @JvmName("CallIconImageLowered")
    fun CallIconImage(callIcon: CallIcon, startPadding: Float, composer: Composer, changed: Int, defaultFlags: Int) {
        // Default bit 2 means startPadding was not supplied, so the 8dp default is used; otherwise
        // the float is read as dp.
        val padding = if (defaultFlags and 2 != 0) 8.dp else startPadding.dp
        // Every overload below hands its arguments to the matching composable through the same
        // helper, so they differ only in how defaults are resolved.
        lowered(composer, changed) { CallIconImage(callIcon, padding) }
    }

    /**
     * Has no default parameters, so only the composer and changed flags are passed through.
     */
    @JvmName("CallInfoItemLowered")
    fun CallInfoItem(text: String, type: CallIconType, composer: Composer, changed: Int) =
        lowered(composer, changed) { CallInfoItem(text, type) }

    /**
     * The menu state is still created by the composable's own remember, so it belongs to the
     * composer passed in here.
     */
    @JvmName("ActionBarLowered")
    fun ActionBar(primaryButton: PrimaryButtonData, moreItems: List<PrimaryButtonData>, composer: Composer, changed: Int) =
        lowered(composer, changed) { ActionBar(primaryButton, moreItems) }

    /**
     * Passes the record straight through with no defaults to resolve.
     */
    @JvmName("CallerNameAndModuleLowered")
    fun CallerNameAndModule(callerRecordDetails: CallerRecordDetails, composer: Composer, changed: Int) =
        lowered(composer, changed) { CallerNameAndModule(callerRecordDetails) }

    @JvmName("CallerDetailsCardLowered")
    fun CallerDetailsCard(
        context: Context, callDetails: CallDetailsResult, callerRecordDetails: CallerRecordDetails, isScheduledCall: Boolean,
        showCopyButton: Boolean, recordCount: Int, composer: Composer, changed: Int, defaultFlags: Int,
    ) = lowered(composer, changed) {
        // Bit 32 marks recordCount as defaulted, giving 1; isScheduledCall and showCopyButton are
        // passed as given, with no default bits checked.
        CallerDetailsCard(context, callDetails, callerRecordDetails, isScheduledCall, showCopyButton, if (defaultFlags and 32 != 0) 1 else recordCount)
    }

    /**
     * The callback is passed unchanged, so it is still called with the new value before the state
     * flips.
     */
    @JvmName("DoNotShowAgainRowLowered")
    fun DoNotShowAgainRow(context: Context, onClick: (Boolean) -> Unit, composer: Composer, changed: Int) =
        lowered(composer, changed) { DoNotShowAgainRow(context, onClick) }

    /**
     * The offset arrives as a float and is turned back into dp; baseWidth keeps its null meaning,
     * so null still gives 300dp.
     */
    @JvmName("StackedCardEdgeLowered")
    fun StackedCardEdge(shape: Shape, baseWidth: Int?, widthFraction: Float, offsetY: Float, composer: Composer, changed: Int) =
        lowered(composer, changed) { StackedCardEdge(shape, baseWidth, widthFraction, offsetY.dp) }

    @JvmName("SectionHeaderLowered")
    fun SectionHeader(text: String, backgroundColor: Long, composer: Composer, changed: Int, defaultFlags: Int) =
        lowered(composer, changed) {
            // Bit 2 selects the theme default; otherwise the Long is read as a packed Color value
            // through toULong.
            if (defaultFlags and 2 != 0) SectionHeader(text) else SectionHeader(text, Color(backgroundColor.toULong()))
        }

    /**
     * The padding float is read as dp with no default bit, because CallIconView has no defaults.
     */
    @JvmName("CallIconViewLowered")
    fun CallIconView(callDetails: CallDetailsResult, isScheduledCall: Boolean, startPadding: Float, composer: Composer, changed: Int) =
        lowered(composer, changed) { CallIconView(callDetails, isScheduledCall, startPadding.dp) }

    /**
     * All five flags are passed as given.
     */
    @JvmName("CallHeaderLowered")
    fun CallHeader(
        context: Context, callDetails: CallDetailsResult, displayName: String, showCopyButton: Boolean,
        showBasicCallInfo: Boolean, composer: Composer, changed: Int,
    ) = lowered(composer, changed) { CallHeader(context, callDetails, displayName, showCopyButton, showBasicCallInfo) }

    @JvmName("CallLogItemLowered")
    fun CallLogItem(
        context: Context, callDetails: CallDetailsResult, displayName: String, shape: RoundedCornerShape,
        isScheduledCall: Boolean, showCopyButton: Boolean, showBasicCallInfo: Boolean,
        composer: Composer, changed: Int, defaultFlags: Int,
    ) = lowered(composer, changed) {
        // Bits 16, 32 and 64 mark the three trailing flags as defaulted; bit 64 recomputes
        // showBasicCallInfo from callDetails, as the composable's own default does.
        CallLogItem(
            context, callDetails, displayName, shape,
            if (defaultFlags and 16 != 0) false else isScheduledCall,
            if (defaultFlags and 32 != 0) false else showCopyButton,
            if (defaultFlags and 64 != 0) callDetails is SuccessCallDetails else showBasicCallInfo,
        )
    }

    /** PrimaryActionButton as lowered code calls it; default bit 2 leaves enabled at its default. */
    fun ClickableLabel(changed: Int, defaultFlags: Int, onClick: () -> Unit, composer: Composer, text: String, enabled: Boolean) =
        lowered(composer, changed) { PrimaryActionButton(text, if (defaultFlags and 2 != 0) true else enabled, onClick) }

    /**
     * Casts the lambda to a function of composer and changed flags and invokes it directly with
     * the caller's values, so the content is composed into that composer.
     */
    @Suppress("UNCHECKED_CAST")
    private fun lowered(composer: Composer, changed: Int, content: @Composable () -> Unit) {
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}
