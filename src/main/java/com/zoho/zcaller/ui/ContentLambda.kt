// LayoutWeightElement, which the lowered rows build, and TextUnit's packed value are internal to Compose.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zoho.zcaller.ui

import activityresult.ManagedResultLauncher
import activityresult.ResultLauncher
import android.view.View
import androidx.compose.foundation.gestures.G0_2
import androidx.compose.foundation.gestures.q0_2
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.m0_2
import androidx.compose.foundation.layout.r0
import androidx.compose.material.K2_2
import androidx.compose.material.v1_2
import androidx.compose.runtime.j0_2
import androidx.compose.ui.node.h1
import androidx.compose.ui.platform.a2_2
import host.HostActivity
import com.zoho.mobile.callerdetails.ui.compose.CallerBottomSheetDialog as DetailsCallbacks
import com.zoho.zcaller.ApplicationClass
import com.zoho.zcaller.incall.InCallActionHandler
import com.zoho.zcaller.incall.InCallState
import com.zoho.zcaller.ui.screen.PermissionRefreshObserver
import com.zoho.zcaller.util.PhonePermissions
import components.Components
import app.ui.util.ComposeUtils
import drag.DeltaLambda
import app.ui.actions.CallbackAction as HistoryListContent
import java.util.Locale
import calls.model.DeviceContact as Details
import support.ComposeSupport
import numberlist.NumberListItems
import shape.Shapes
import app.resources.ColorToken
import widgets.Widgets

/**
 * Holds two screens in one function object, picked by kind. The types of source and listener must
 * match kind. For kind 0, source is a ScreenItemRenderer and listener is a DetailsCallbacks. For
 * any other kind, source is a HostActivity and listener is a ResultLauncher that is also a
 * ManagedResultLauncher. Any other pairing fails with ClassCastException when the matching cast
 * runs.
 */
class ContentLambda(
    @JvmField val source: Any?,
    @JvmField val kind: Int,
    @JvmField val listener: Any?,
) : (Any?, Any?) -> Any? {
    override fun invoke(
        composerArg: Any?,
        changedArg: Any?,
    ): Any? {
        val unit = Unit
        // emptyKey is the value every cache read below is compared against. When I() returns it,
        // that slot holds nothing yet, so a new value is built and passed to d0. Otherwise the
        // value returned by I() is used as it is.
        val emptyKey = androidx.compose.runtime.o_2.a
        // kind 0 renders the details content; any other kind renders the permission setup screen
        when (kind) {
            0 -> {
                val composer = composerArg as androidx.compose.runtime.p_2
                val changed = (changedArg as Number).toInt()
                // Only the low two bits of changed are tested. For changed = 6, 6 and 3 gives 2,
                // so z() is consulted, and if it returns true, N() runs and the branch returns
                // Unit without emitting anything. For changed = 7 the result is 3, so drawing
                // always goes ahead.
                if ((changed and 3) == 2) {
                    val composerImpl = composer as androidx.compose.runtime.t_2
                    if (composerImpl.z()) {
                        composerImpl.N()
                        return unit
                    }
                }
                // updatesState comes from InCallState.updates through J_2.B. Its value is read
                // once per pass further down. The state object itself is what f compares when
                // deciding whether to rebuild RefreshHistoryEffect.
                val updatesState =
                    com.google.android.gms.internal.play_billing.J_2.B(
                        InCallState.updates,
                        composer,
                        0,
                    )
                val composerImpl = composer as androidx.compose.runtime.t_2
                // This T call and the q(false) after it bracket the DeltaLambda cache.
                // DeltaLambda(5) depends on no input, so once stored it is the object used on
                // every later pass.
                composerImpl.T(1287528620)
                var rememberedDelta = composerImpl.I()
                if (rememberedDelta == emptyKey) {
                    rememberedDelta = DeltaLambda(5)
                    composerImpl.d0(rememberedDelta)
                }
                val onDelta = rememberedDelta as (Any?) -> Unit
                composerImpl.q(false)
                // draggableState is built from onDelta. Because onDelta comes from the cache, the
                // same function object reaches z0 on each pass.
                val draggableState = com.bumptech.glide.d_2.z0(onDelta, composerImpl, 6)
                val view = composerImpl.k(androidx.compose.ui.platform.LocalView) as View
                // f(view) forces a new a2_2 whenever LocalView yields a different view. Without
                // this check, the connection built for the first view would keep being used.
                val viewChanged = composerImpl.f(view)
                var rememberedConnection = composerImpl.I()
                if (viewChanged || rememberedConnection == emptyKey) {
                    rememberedConnection = a2_2(view)
                    composerImpl.d0(rememberedConnection)
                }
                // The result wraps the nested-scroll modifier made from the cached connection and
                // attaches draggableState with the Vertical orientation. Every other argument is a
                // fixed literal, so only the connection and draggableState can differ between
                // passes.
                val scrollModifier =
                    G0_2.c(
                        androidx.compose.ui.input.nestedscroll.f_2.a(rememberedConnection as a2_2, null),
                        draggableState,
                        q0_2.Vertical,
                        false,
                        false,
                        null,
                        60,
                    )
                // spacing (16f) is reused below as the radius for shapes, for b_2.l and for the
                // gap in every column arrangement. The outer shape passes 16f for its first two
                // corner values and 0 for the last two. The inner boxes pass 16f as the single
                // value of roundedCornerShape.
                val surfaceColor = ComposeUtils.resolveColor(ColorToken.sys_surface_primary, composerImpl)
                val spacing = 16f
                // columnModifier is built inside out: scrollModifier first, then the surfaceColor
                // background with that shape, then b_2.l with spacing. Reordering these calls
                // changes which modifier wraps which.
                val columnModifier =
                    androidx.compose.foundation.layout.b_2.l(
                        androidx.compose.foundation.q.e(
                            scrollModifier,
                            surfaceColor,
                            Shapes.roundedCornerShapeWithDefaults(spacing, spacing, 0.0F, 0.0F, 12),
                        ),
                        spacing,
                    )
                val arrangement =
                    androidx.compose.foundation.layout.h_2
                        .g(spacing)
                val horizontalAlignment = androidx.compose.ui.b_2.E
                val columnMeasurePolicy = androidx.compose.foundation.layout.x_2.a(arrangement, horizontalAlignment, composerImpl, 6)
                // The node block starting here sets the order repeated for every node in both
                // branches. It reads P, m() and the materialized modifier, checks hasApplier, and
                // calls X(). It then calls l(nodeFactory) when O is true, or g0() otherwise. Next
                // come the Y setters for measure policy and locals, the key-hash update, and last
                // the modifier. The node's children follow, and a q(true) ends it.
                val columnKeyHash = composerImpl.P
                val columnLocals = composerImpl.m()
                val materializedColumn = androidx.compose.ui.a_2.d(composerImpl, columnModifier)
                val nodeFactory = androidx.compose.ui.node.p_2.b
                // hasApplier is computed once and tested again before each node. When it is false,
                // u_2.N() runs and a NullPointerException is thrown before X() is reached.
                val hasApplier = composerImpl.a is h1
                if (!hasApplier) {
                    androidx.compose.runtime.u_2.N()
                    throw NullPointerException()
                }
                composerImpl.X()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.g0()
                }
                val setMeasurePolicy = androidx.compose.ui.node.p_2.e
                androidx.compose.runtime.u_2.Y(setMeasurePolicy, composerImpl, columnMeasurePolicy)
                val setLocals = androidx.compose.ui.node.p_2.d
                androidx.compose.runtime.u_2.Y(setLocals, composerImpl, columnLocals)
                val setKeyHash = androidx.compose.ui.node.p_2.f
                if (composerImpl.O || composerImpl.I() != columnKeyHash) {
                    ComposeSupport.updateCompositeKeyHash(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
                }
                val setModifier = androidx.compose.ui.node.p_2.c
                androidx.compose.runtime.u_2.Y(setModifier, composerImpl, materializedColumn)
                composerImpl.T(1022700341)
                var rememberedDetails = composerImpl.I()
                // detailsState and historyState are both created with this same j0_2.y object.
                val policy =
                    j0_2.y
                // source is cast only after the outer column node has been started. For kind 0, a
                // source that is not a ScreenItemRenderer therefore fails with ClassCastException
                // partway through emitting the tree.
                val args = source as ScreenItemRenderer
                // detailsState is seeded from args.callDetails only when it is first created. A later
                // args change does not reseed it here. It only causes LoadDetailsEffect to be
                // rebuilt with the same detailsState.
                if (rememberedDetails == emptyKey) {
                    rememberedDetails = androidx.compose.runtime.u_2.R(args.callDetails, policy)
                    composerImpl.d0(rememberedDetails)
                }
                val detailsState = rememberedDetails as androidx.compose.runtime.q0_2<Any?>
                composerImpl.q(false)
                composerImpl.T(1022705202)
                var rememberedHistory = composerImpl.I()
                // historyState is created once, holding null. That null start is what selects the
                // loading branch further down. Of the objects built here, only
                // RefreshHistoryEffect is handed historyState.
                if (rememberedHistory == emptyKey) {
                    val historyHolder =
                        androidx.compose.runtime.u_2.R(
                            null,
                            policy,
                        )
                    composerImpl.d0(historyHolder)
                    rememberedHistory = historyHolder
                }
                val historyState = rememberedHistory as androidx.compose.runtime.q0_2<Any?>
                composerImpl.q(false)
                composerImpl.T(1022709161)
                val argsChanged = composerImpl.h(args)
                var rememberedLoad = composerImpl.I()
                if (argsChanged || rememberedLoad == emptyKey) {
                    // LoadDetailsEffect receives args, the detailsState holder and null. It is
                    // rebuilt only when h(args) reports a change, so the cached effect always
                    // refers to the current args.
                    rememberedLoad = LoadDetailsEffect(args, detailsState, null)
                    composerImpl.d0(rememberedLoad)
                }
                val loadEffect = rememberedLoad as (Any?, Any?) -> Any?
                composerImpl.q(false)
                // u_2.f receives the cached effect and Unit as its last argument. Unit is the same
                // value on every pass.
                androidx.compose.runtime.u_2.f(loadEffect, composerImpl, unit)
                val updates = updatesState.value
                // This cast rejects null. If detailsState ever holds null, the line throws
                // NullPointerException, and any other non-Details value throws ClassCastException.
                // updates and details are both read before RefreshHistoryEffect is looked up, then
                // passed next to it to u_2.g.
                val details = detailsState.value as Details
                composerImpl.T(1022718964)
                // Only a change in the updatesState object rebuilds RefreshHistoryEffect.
                // historyState and detailsState are passed to it as holders, so changes to their
                // contents do not rebuild it.
                val updatesChanged = composerImpl.f(updatesState)
                var rememberedRefresh = composerImpl.I()
                if (updatesChanged || rememberedRefresh == emptyKey) {
                    rememberedRefresh = RefreshHistoryEffect(updatesState, historyState, detailsState, null)
                    composerImpl.d0(rememberedRefresh)
                }
                val refreshEffect = rememberedRefresh as (Any?, Any?) -> Any?
                composerImpl.q(false)
                androidx.compose.runtime.u_2.g(updates, details, refreshEffect, composerImpl)
                // history is read once here, and that snapshot picks every branch below, while
                // detailsState.value is read again at each use. The nullable cast accepts null,
                // which leads to the loading branch.
                val history = historyState.value as List<*>?
                val fillWidth = r0.a
                val containerToken = ColorToken.sys_container_primary
                // The contact box, the lines column and the history list each build this same
                // chain: the r0.a base, a background in the container colour with a 16f rounded
                // shape, then b_2.l with spacing.
                val boxModifier =
                    androidx.compose.foundation.layout.b_2.l(
                        androidx.compose.foundation.q.e(
                            fillWidth,
                            ComposeUtils.resolveColor(containerToken, composerImpl),
                            Shapes.roundedCornerShape(spacing),
                        ),
                        spacing,
                    )
                val boxMeasurePolicy =
                    androidx.compose.foundation.layout.m_2.e(androidx.compose.ui.b_2.c, false)
                val boxKeyHash = composerImpl.P
                val boxLocals = composerImpl.m()
                val materializedBox = androidx.compose.ui.a_2.d(composerImpl, boxModifier)
                if (!hasApplier) {
                    androidx.compose.runtime.u_2.N()
                    throw NullPointerException()
                }
                composerImpl.X()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.g0()
                }
                androidx.compose.runtime.u_2.Y(setMeasurePolicy, composerImpl, boxMeasurePolicy)
                androidx.compose.runtime.u_2.Y(setLocals, composerImpl, boxLocals)
                if (composerImpl.O || composerImpl.I() != boxKeyHash) {
                    ComposeSupport.updateCompositeKeyHash(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
                }
                androidx.compose.runtime.u_2.Y(setModifier, composerImpl, materializedBox)
                // ContactCard receives args.activity and the current details, with fixed literals
                // for the rest. It is the box's only child, and the q(true) right after it ends
                // the box node.
                ComposeUtils.ContactCard(
                    args.activity,
                    detailsState.value as Details,
                    null,
                    false,
                    false,
                    null,
                    composerImpl,
                    27648,
                    36,
                )
                composerImpl.q(true)
                // This bracket is entered on every pass, even when history is null or
                // contactDetails is empty. The q(false) that matches it comes after both if
                // blocks.
                composerImpl.T(1022757371)
                val modifierCompanion = androidx.compose.ui.o_2.b
                // The lines column is drawn only when history is non-null and contactDetails has
                // at least one entry. With history = [] and two contact lines, both rows are drawn
                // and then the empty state. With history = null, no rows are drawn and only the
                // loading call runs.
                if (history != null) {
                    if (!(detailsState.value as Details).contactDetails.isEmpty()) {
                        val linesModifier =
                            androidx.compose.foundation.layout.b_2.l(
                                androidx.compose.foundation.q.e(
                                    fillWidth,
                                    ComposeUtils.resolveColor(containerToken, composerImpl),
                                    Shapes.roundedCornerShape(spacing),
                                ),
                                spacing,
                            )
                        val linesArrangement =
                            androidx.compose.foundation.layout.h_2
                                .g(spacing)
                        val linesMeasurePolicy = androidx.compose.foundation.layout.x_2.a(linesArrangement, horizontalAlignment, composerImpl, 6)
                        val linesKeyHash = composerImpl.P
                        val linesLocals = composerImpl.m()
                        val materializedLines = androidx.compose.ui.a_2.d(composerImpl, linesModifier)
                        if (!hasApplier) {
                            androidx.compose.runtime.u_2.N()
                            throw NullPointerException()
                        }
                        composerImpl.X()
                        if (composerImpl.O) {
                            composerImpl.l(nodeFactory)
                        } else {
                            composerImpl.g0()
                        }
                        androidx.compose.runtime.u_2.Y(setMeasurePolicy, composerImpl, linesMeasurePolicy)
                        androidx.compose.runtime.u_2.Y(setLocals, composerImpl, linesLocals)
                        if (composerImpl.O || composerImpl.I() != linesKeyHash) {
                            ComposeSupport.updateCompositeKeyHash(linesKeyHash, composerImpl, linesKeyHash, setKeyHash)
                        }
                        androidx.compose.runtime.u_2.Y(setModifier, composerImpl, materializedLines)
                        // This T call is matched by the first q(false) after the loop. Each row
                        // and its inner column end with their own q(true) inside the loop body.
                        composerImpl.T(1297909226)
                        // Each line becomes a row with two parts. First comes a weighted column
                        // holding the optional label and the value. After it comes a call icon
                        // sized with 24f that calls the line's number (CallerDetailsAction).
                        for (line in (detailsState.value as Details).contactDetails) {
                            // rowModifier is r0.a, the same value used as fillWidth above.
                            // Children of each row are placed 8f apart through h_2.g(itemSpacing).
                            val rowModifier = r0.a
                            val itemSpacing = 8f
                            val rowArrangement =
                                androidx.compose.foundation.layout.h_2
                                    .g(itemSpacing)
                            val verticalAlignment =
                                androidx.compose.ui.b_2.D
                            val rowMeasurePolicy =
                                m0_2.a(rowArrangement, verticalAlignment, composerImpl, 54)
                            val rowKeyHash = composerImpl.P
                            val rowLocals = composerImpl.m()
                            val materializedRow = androidx.compose.ui.a_2.d(composerImpl, rowModifier)
                            val rowNodeFactory =
                                androidx.compose.ui.node.p_2.b
                            if (!hasApplier) {
                                androidx.compose.runtime.u_2.N()
                                throw NullPointerException()
                            }
                            composerImpl.X()
                            if (composerImpl.O) {
                                composerImpl.l(rowNodeFactory)
                            } else {
                                composerImpl.g0()
                            }
                            androidx.compose.runtime.u_2.Y(setMeasurePolicy, composerImpl, rowMeasurePolicy)
                            androidx.compose.runtime.u_2.Y(setLocals, composerImpl, rowLocals)
                            val rowSetKeyHash = androidx.compose.ui.node.p_2.f
                            if (composerImpl.O || composerImpl.I() != rowKeyHash) {
                                ComposeSupport.updateCompositeKeyHash(rowKeyHash, composerImpl, rowKeyHash, rowSetKeyHash)
                            }
                            val rowSetModifier = androidx.compose.ui.node.p_2.c
                            androidx.compose.runtime.u_2.Y(rowSetModifier, composerImpl, materializedRow)
                            // weight is the constant 1.0, so this check passes. element is always
                            // built from S(1.0, Float.MAX_VALUE) with true as its second argument.
                            val weight = 1.0f
                            if (weight <= 0.0) {
                                throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
                            }
                            // The weight element is the inner column's only modifier. Compose's
                            // weight layout gives that column the row's remaining width after the
                            // fixed 24f icon is measured.
                            val element = LayoutWeightElement(com.bumptech.glide.c_2.S(weight, Float.MAX_VALUE), true)
                            val textArrangement =
                                androidx.compose.foundation.layout.h_2.g(
                                    itemSpacing,
                                )
                            val textMeasurePolicy =
                                androidx.compose.foundation.layout.x_2
                                    .a(textArrangement, horizontalAlignment, composerImpl, 6)
                            val textKeyHash = composerImpl.P
                            val textLocals = composerImpl.m()
                            val materializedText = androidx.compose.ui.a_2.d(composerImpl, element)
                            if (!hasApplier) {
                                androidx.compose.runtime.u_2.N()
                                throw NullPointerException()
                            }
                            composerImpl.X()
                            if (composerImpl.O) {
                                composerImpl.l(rowNodeFactory)
                            } else {
                                composerImpl.g0()
                            }
                            androidx.compose.runtime.u_2.Y(setMeasurePolicy, composerImpl, textMeasurePolicy)
                            androidx.compose.runtime.u_2.Y(setLocals, composerImpl, textLocals)
                            if (composerImpl.O || composerImpl.I() != textKeyHash) {
                                ComposeSupport.updateCompositeKeyHash(textKeyHash, composerImpl, textKeyHash, rowSetKeyHash)
                            }
                            androidx.compose.runtime.u_2.Y(rowSetModifier, composerImpl, materializedText)
                            val label = line.label
                            // The bracket is entered whether or not a label is shown, so every row
                            // makes the same T and q(false) calls. A line with an empty label
                            // draws only its number.
                            composerImpl.T(-1603362458)
                            if (!label.isEmpty()) {
                                Components.LabelText(line.label, null, 0, composerImpl, 0, 6)
                            }
                            composerImpl.q(false)
                            Components.BodyText(line.number, null, 0, composerImpl, 0, 6)
                            composerImpl.q(true)
                            // The icon comes from Widgets.vectorIcon with a resource id. It is
                            // tinted with sys_primary_default and sized by r0.f with 24f on
                            // modifierCompanion, not on the row modifier.
                            val removeIcon =
                                Widgets.vectorIcon(2131231083, composerImpl, 6)
                            val iconTint =
                                ComposeUtils.resolveColor(ColorToken.sys_primary_default, composerImpl)
                            val iconModifier = r0.f(modifierCompanion, 24f)
                            composerImpl.T(-553082165)
                            // The call action is rebuilt when args, the line or the callbacks
                            // report a change. A reused row therefore never keeps a handler built
                            // for an older line.
                            val lineChanged = composerImpl.h(args) or composerImpl.f(line)
                            // listener is cast only inside this loop. For kind 0, a listener of
                            // the wrong type fails only when history is non-null and at least one
                            // contact line is drawn.
                            val callbacks = listener as DetailsCallbacks
                            val inputsChanged = lineChanged or composerImpl.h(callbacks)
                            var rememberedRemove = composerImpl.I()
                            if (inputsChanged || rememberedRemove == emptyKey) {
                                // CallerDetailsAction receives detailsState as a holder, not its
                                // current value. It therefore works on whatever the state holds at
                                // the time it runs.
                                rememberedRemove = CallerDetailsAction(args, line, callbacks, detailsState)
                                composerImpl.d0(rememberedRemove)
                            }
                            val onRemove = rememberedRemove as () -> Unit
                            composerImpl.q(false)
                            // J_2.M combines iconModifier with onRemove. v1_2.b receives that
                            // modifier together with the icon and the tint, with null as the
                            // second argument and 48 and 0 as flags.
                            v1_2.b(
                                removeIcon,
                                null,
                                com.google.android.gms.internal.play_billing.J_2.M(
                                    iconModifier,
                                    onRemove,
                                ),
                                iconTint,
                                composerImpl,
                                48,
                                0,
                            )
                            composerImpl.q(true)
                        }
                        // q(false) ends the loop's bracket and q(true) ends the lines column. Both
                        // run only inside the non-empty branch, matching the T call and the node
                        // start above.
                        composerImpl.q(false)
                        composerImpl.q(true)
                    }
                }
                composerImpl.q(false)
                // Exactly one of three branches runs, each inside its own T and q(false) pair. A
                // null history leads to d_2.d with A_2.a(modifierCompanion). An empty list leads
                // to Widgets.EmptyState with a string looked up through ApplicationClass.instance.
                // A non-empty list leads to a title and the list call.
                if (history == null) {
                    composerImpl.T(1022850703)
                    val loadingModifier = androidx.compose.foundation.layout.A_2.a(modifierCompanion)
                    com.bumptech.glide.d_2.d(loadingModifier, composerImpl, 0, 0)
                    composerImpl.q(false)
                } else if (history.isEmpty()) {
                    composerImpl.T(1022853745)
                    ApplicationClass.instance
                    val emptyText = ApplicationClass.instance.getString(2132017810)
                    Widgets.EmptyState(2131231840, emptyText, composerImpl, 6)
                    composerImpl.q(false)
                } else {
                    composerImpl.T(1643952015)
                    ApplicationClass.instance
                    // titleModifier passes spacing for three of the four values given to b_2.p and
                    // 0.0F for the fourth. The title text is looked up through x_2.l with a
                    // resource id.
                    val titleModifier = androidx.compose.foundation.layout.b_2.p(modifierCompanion, spacing, spacing, spacing, 0.0F, 8)
                    Components.LabelText(androidx.work.x_2.l(2132017701, "getString(...)"), titleModifier, 0, composerImpl, 0, 4)
                    val listModifier =
                        androidx.compose.foundation.layout.b_2.l(
                            androidx.compose.foundation.q.e(
                                r0.a,
                                ComposeUtils.resolveColor(ColorToken.sys_container_primary, composerImpl),
                                Shapes.roundedCornerShape(spacing),
                            ),
                            spacing,
                        )
                    val listArrangement =
                        androidx.compose.foundation.layout.h_2
                            .g(spacing)
                    composerImpl.T(1022883616)
                    // This is rebuilt when either the history list or args reports a change.
                    // HistoryListContent (CallbackAction kind 5: one lazy item per entry, drawn by
                    // args) receives the current history, args and a fixed 5.
                    val listInputsChanged =
                        composerImpl.h(history) or composerImpl.h(args)
                    var rememberedContent = composerImpl.I()
                    if (listInputsChanged || rememberedContent == emptyKey) {
                        // HistoryListContent is built from the history snapshot read above. A new
                        // list in historyState reaches it only after h(history) reports a change.
                        rememberedContent = HistoryListContent(history, 5, args)
                        composerImpl.d0(rememberedContent)
                    }
                    val listContent = rememberedContent as (Any?) -> Unit
                    composerImpl.q(false)
                    // J_2.c receives listModifier, listArrangement and listContent. The other
                    // arguments are nulls, falses and the flag literals 24576 and 238.
                    com.google.android.gms.internal.play_billing.J_2.c(
                        listModifier,
                        null,
                        null,
                        false,
                        listArrangement,
                        null,
                        null,
                        false,
                        listContent,
                        composerImpl,
                        24576,
                        238,
                    )
                    composerImpl.q(false)
                }
                // This call runs after whichever history branch was taken, so r0.b with 20f is the
                // last child emitted in the outer column. The q(true) that follows ends that
                // column.
                androidx.compose.foundation.layout.b_2.b(
                    composerImpl,
                    r0.b(modifierCompanion, 20f),
                )
                composerImpl.q(true)
                return unit
            }
            else -> {
                // The permission branch repeats kind 0's early-return test on the low two bits of
                // changed and its node order, but has no drag or nested-scroll handling. Its root
                // column uses r0.c as its whole modifier.
                val composer = composerArg as androidx.compose.runtime.p_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 3) == 2) {
                    val composerImpl = composer as androidx.compose.runtime.t_2
                    if (composerImpl.z()) {
                        composerImpl.N()
                        return unit
                    }
                }
                val modifierCompanion = androidx.compose.ui.o_2.b
                val fillSize = r0.c
                val spacing = 16f
                val arrangement =
                    androidx.compose.foundation.layout.h_2
                        .g(spacing)
                val horizontalAlignment = androidx.compose.ui.b_2.E
                // x_2.a and a_2.d receive the uncast composer. The t_2 cast is needed only for P,
                // m(), O, X() and the cache calls.
                val columnMeasurePolicy = androidx.compose.foundation.layout.x_2.a(arrangement, horizontalAlignment, composer, 6)
                val composerImpl = composer as androidx.compose.runtime.t_2
                val columnKeyHash = composerImpl.P
                val columnLocals = composerImpl.m()
                val materializedColumn = androidx.compose.ui.a_2.d(composer, fillSize)
                val nodeFactory = androidx.compose.ui.node.p_2.b
                val hasApplier = composerImpl.a is h1
                if (!hasApplier) {
                    androidx.compose.runtime.u_2.N()
                    throw NullPointerException()
                }
                composerImpl.X()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.g0()
                }
                val setMeasurePolicy = androidx.compose.ui.node.p_2.e
                androidx.compose.runtime.u_2.Y(setMeasurePolicy, composer, columnMeasurePolicy)
                val setLocals = androidx.compose.ui.node.p_2.d
                androidx.compose.runtime.u_2.Y(setLocals, composer, columnLocals)
                val setKeyHash = androidx.compose.ui.node.p_2.f
                if (composerImpl.O || composerImpl.I() != columnKeyHash) {
                    ComposeSupport.updateCompositeKeyHash(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
                }
                val setModifier = androidx.compose.ui.node.p_2.c
                androidx.compose.runtime.u_2.Y(setModifier, composer, materializedColumn)
                // The image is the column's first child. It is drawn from Components.painter with
                // a resource id and r0.a, with null for the content description argument.
                val painter = Components.painter(composer, 2131232070)
                androidx.compose.foundation.q.c(
                    painter,
                    null,
                    r0.a,
                    null,
                    null,
                    0.0f,
                    null,
                    composer,
                    432,
                    120,
                )
                // source is cast after the column and image have been emitted. For a kind other
                // than 0, a source that is not a HostActivity throws ClassCastException partway
                // through the tree.
                val activity =
                    source as HostActivity
                val title = activity.getString(2132017677)
                val contentToken =
                    ColorToken.sys_content_primary
                val titleColor = ComposeUtils.resolveColor(contentToken, composer)
                // Components.sp(16) returns a TextUnit. K2_2.b receives its packedValue rather
                // than the object, together with fontWeight and textAlign from g_2(3).
                val titleSize = Components.sp(16)
                val fontWeight = androidx.compose.ui.text.font.r_2.u
                val textAlign = androidx.compose.ui.text.style.g_2(3)
                K2_2.b(
                    title,
                    androidx.compose.foundation.layout.b_2.n(
                        modifierCompanion,
                        spacing,
                        0.0F,
                        2,
                    ),
                    titleColor,
                    titleSize.packedValue,
                    null,
                    fontWeight,
                    null,
                    0L,
                    null,
                    textAlign,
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
                    130512,
                )
                // The list's modifier chain is built inside out: A_2.a, then b_2.n with spacing,
                // then the container-colour background in a 16f rounded shape, then b_2.l, then
                // q.p with scrollState. Reordering these calls changes which modifier wraps which.
                val fillModifier =
                    androidx.compose.foundation.layout.A_2
                        .a(modifierCompanion)
                val paddedModifier =
                    androidx.compose.foundation.layout.b_2.n(
                        fillModifier,
                        spacing,
                        0.0F,
                        2,
                    )
                val containerToken =
                    ColorToken.sys_container_primary
                val containerColor = ComposeUtils.resolveColor(containerToken, composer)
                val listArrangement =
                    androidx.compose.foundation.layout.h_2
                        .g(
                            spacing,
                        )
                val backgroundModifier =
                    androidx.compose.foundation.layout.b_2.l(
                        androidx.compose.foundation.q.e(
                            paddedModifier,
                            containerColor,
                            Shapes.roundedCornerShape(spacing),
                        ),
                        spacing,
                    )
                // scrollState comes from q.m(composer). Unlike the values kept with I() and d0, it
                // is not stored by this code.
                val scrollState =
                    androidx.compose.foundation.q.m(
                        composer,
                    )
                val scrollModifier =
                    androidx.compose.foundation.q.p(
                        backgroundModifier,
                        scrollState,
                    )
                val listMeasurePolicy = androidx.compose.foundation.layout.x_2.a(listArrangement, horizontalAlignment, composer, 6)
                val listKeyHash = composerImpl.P
                val listLocals = composerImpl.m()
                val materializedList = androidx.compose.ui.a_2.d(composer, scrollModifier)
                if (!hasApplier) {
                    androidx.compose.runtime.u_2.N()
                    throw NullPointerException()
                }
                composerImpl.X()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.g0()
                }
                androidx.compose.runtime.u_2.Y(setMeasurePolicy, composer, listMeasurePolicy)
                androidx.compose.runtime.u_2.Y(setLocals, composer, listLocals)
                if (composerImpl.O || composerImpl.I() != listKeyHash) {
                    ComposeSupport.updateCompositeKeyHash(listKeyHash, composerImpl, listKeyHash, setKeyHash)
                }
                androidx.compose.runtime.u_2.Y(setModifier, composer, materializedList)
                composerImpl.T(489636714)
                var rememberedNumbers = composerImpl.I()
                // The phone permissions, split into not granted and granted, are read only the first time this runs.
                // Later passes reuse numbersState instead of reading the permissions again.
                if (rememberedNumbers == emptyKey) {
                    rememberedNumbers =
                        androidx.compose.runtime.u_2.R(
                            PhonePermissions.splitPermissionsByGrant(activity),
                            j0_2.y,
                        )
                    composerImpl.d0(rememberedNumbers)
                }
                val numbersState = rememberedNumbers as androidx.compose.runtime.q0_2<Any?>
                composerImpl.q(false)
                // The state holds a Pair. Its first list is the checks not granted (numbers) and its
                // second those granted (short codes). The List casts do not check element types, so
                // a non-String element only fails when that element is used.
                val storedNumbers = numbersState.value as Pair<*, *>
                // Both lists come from the same Pair, so the two casts run on every pass, even
                // when a list is empty.
                val numbers = storedNumbers.first as List<String>
                val shortCodes = storedNumbers.second as List<String>
                composerImpl.T(489643624)
                val activityChanged = composerImpl.h(activity)
                var rememberedReload = composerImpl.I()
                // PermissionRefreshObserver (re-reading them on resume) is bound to both activity and numbersState. It is rebuilt
                // when h(activity) reports a change and is handed to ComposeUtils.lifecycleEffect.
                if (activityChanged || rememberedReload == emptyKey) {
                    rememberedReload = PermissionRefreshObserver(activity, numbersState)
                    composerImpl.d0(rememberedReload)
                }
                val onReload = rememberedReload as (Any?, Any?) -> Any?
                composerImpl.q(false)
                // lifecycleEffect receives null first and the cached PermissionRefreshObserver
                // second, with 0 and 1 as the trailing arguments.
                ComposeUtils.lifecycleEffect(null, onReload, composer, 0, 1)
                composerImpl.T(489650096)
                // shortCodes decides both titles. With the Pair ([a, b], [c]) the order is
                // numbersTitle, a, b, shortCodesTitle, c. With ([a, b], []) neither title appears,
                // and a and b are drawn without headings.
                if (!shortCodes.isEmpty()) {
                    val numbersTitle = activity.getString(2132017772)
                    Components.SectionTitle(0, 0, composer, null, numbersTitle)
                }
                composerImpl.q(false)
                composerImpl.T(489655775)
                for (number in numbers) {
                    NumberListItems.NumberItem(number, composer, 0)
                }
                composerImpl.q(false)
                composerImpl.T(489660139)
                if (!shortCodes.isEmpty()) {
                    val shortCodesTitle = activity.getString(2132017685)
                    Components.SectionTitle(0, 0, composer, null, shortCodesTitle)
                    for (shortCode in shortCodes) {
                        NumberListItems.NumberItem(shortCode, composer, 0)
                    }
                }
                composerImpl.q(false)
                composerImpl.q(true)
                // The label is upper-cased with Locale.getDefault(), so the result follows the
                // device's locale rules. For example, under a Turkish locale i becomes a dotted
                // capital İ.
                val label =
                    activity
                        .getString(2132017659)
                        .uppercase(Locale.getDefault())
                val buttonModifier =
                    androidx.compose.foundation.layout.b_2.p(
                        modifierCompanion,
                        spacing,
                        0.0f,
                        spacing,
                        spacing,
                        2,
                    )
                composerImpl.T(-538841546)
                val activityChangedForAction = composerImpl.h(activity)
                val launcher = listener as ResultLauncher
                // Kotlin's or runs both h(activity) and h(launcher) on every pass. A change in
                // either one rebuilds InCallActionHandler.
                val actionInputsChanged = activityChangedForAction or composerImpl.h(launcher)
                var rememberedAction = composerImpl.I()
                if (actionInputsChanged || rememberedAction == emptyKey) {
                    // launcher is cast to ManagedResultLauncher only when the handler is built. A
                    // listener that is a ResultLauncher but not a ManagedResultLauncher therefore
                    // fails on the first pass, when the slot is empty.
                    rememberedAction = InCallActionHandler(activity, 5, launcher as ManagedResultLauncher)
                    composerImpl.d0(rememberedAction)
                }
                val onAction = rememberedAction as () -> Unit
                composerImpl.q(false)
                // ActionButton receives the upper-cased label, buttonModifier (spacing on three
                // sides, 0.0f on one) and the cached handler. The q(true) after it ends the root
                // column before Unit is returned.
                Components.ActionButton(
                    label,
                    buttonModifier,
                    onAction,
                    composer,
                    48,
                )
                composerImpl.q(true)
                return unit
            }
        }
    }
}
