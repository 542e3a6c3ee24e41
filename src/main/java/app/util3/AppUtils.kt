@file:Suppress("UNCHECKED_CAST")

package app.util3

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.view.View
import android.widget.TextView
import androidx.compose.foundation.gestures.m0_2
import androidx.compose.foundation.layout.g0_2
import androidx.compose.foundation.lazy.K_2
import androidx.compose.foundation.lazy.v_2
import androidx.compose.runtime.j0_2
import androidx.compose.runtime.q0_2
import androidx.compose.runtime.saveable.x_2
import androidx.compose.runtime.u_2
import androidx.compose.ui.graphics.C_2
import androidx.compose.ui.graphics.T_2
import androidx.compose.ui.layout.w_2
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.y1_2
import androidx.compose.ui.platform.z1_2
import androidx.lifecycle.h0_2
import androidx.lifecycle.n0_2
import com.google.android.gms.internal.play_billing.J_2
import com.zoho.mobile.callerdetails.ui.compose.ContentWrapper
import com.zoho.zcaller.interactor.AppInteractor
import com.zoho.zcaller.ui.StateUpdateHandler
import com.zoho.zcaller.ui.composable.BlurLayerRestartLambda
import com.zoho.zcaller.ui.composable.GraphicsLayerAlphaLambda
import com.zoho.zcaller.ui.composable.LayerState
import com.zoho.zcaller.ui.composable.LayerStateLambda
import app.model.HorizontalDividerUiModel
import app.model.IconUiModel
import app.model.MarginInDp
import app.model.PaddingInDp
import app.model.SearchViewUiModel
import app.model.TextStyle
import app.model.item.ItemHeaderStyle
import style.ItemStyle
import style.ItemUiState
import app.data.EntryDaoImpl
import app.data.dao.ClearEntriesStatement
import app.data.dao.EntryInsertionAdapter
import app.dialer.DialSource
import app.dialer.DialSourceType
import footer.FooterUIModel
import ui.list.RecyclerViewUIModel
import trailing.ActionButtonModel
import trailing.AkSwitchUIModel
import ui.component.ListGroupHolderUIModel
import ui.component.ListViewUIModel
import lansator.ui.model.GridGroupHolderUIModel
import lansator.ui.model.GridItemViewHolderUIModel
import lansator.ui.model.GridViewUIModel
import lansator.ui.model.GroupHeaderUIModel
import griditem.DetailUiModel
import griditem.GridPreviewUiModel
import griditem.IconOnlyItemUIModel
import lansator.ui.item.IconTextItemUIModel
import app.ui.listitem.MLDualTextItemUIModel
import app.ui.listitem.MLDualTextWithButtonItemUIModel
import app.ui.listitem.MLDualTextWithSwitchItemUIModel
import app.ui.listitem.MLIconDualTextItemUIModel
import app.ui.listitem.MLIconDualTextWithButtonItemUIModel
import app.ui.listitem.MLIconDualTextWithSwitchItemUIModel
import itemmodels.MLIconTextItemUIModel
import itemmodels.MLIconTextWithButtonItemUIModel
import app.ui.listitem.MLIconTextWithSwitchItemUIModel
import app.ui.listitem.MLTextItemUIModel
import app.ui.listitem.MLTextWithButtonItemUIModel
import app.ui.listitem.MLTextWithSwitchItemUIModel
import app.ui.listitem.MLUIModel
import app.ui.model.MLDualTextItemSelectedUIModel
import app.ui.model.MLDualTextWithButtonItemSelectedUIModel
import app.ui.model.MLDualTextWithSwitchItemSelectedUIModel
import app.ui.model.MLIconDualTextItemSelectedUIModel
import app.ui.model.MLIconDualTextWithButtonItemSelectedUIModel
import app.ui.model.MLIconDualTextWithSwitchItemSelectedUIModel
import app.ui.model.MLIconTextItemSelectedUIModel
import app.ui.model.MLIconTextWithButtonItemSelectedUIModel
import app.ui.model.MLIconTextWithSwitchItemSelectedUIModel
import app.ui.model.MLTextItemSelectedUIModel
import app.ui.model.MLTextWithButtonItemSelectedUIModel
import app.ui.model.MLTextWithSwitchItemSelectedUIModel
import d7.G_2
import d7.Q_2
import d7.Z
import d7.y_2
import kotlin.reflect.jvm.internal.impl.descriptors.impl.D_2
import kotlin.reflect.jvm.internal.impl.descriptors.impl.d0_2
import kotlin.reflect.jvm.internal.impl.descriptors.l0_2
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.k0_2
import kotlinx.coroutines.A_2
import okio.H_2
import java.io.ByteArrayOutputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.lang.ref.WeakReference
import java.nio.ByteBuffer
import java.util.Arrays
import java.util.Collections
import java.util.Locale

abstract class AppUtils {


    companion object{
        /**
         * Reading this before it is assigned throws UninitializedPropertyAccessException.
         */
        lateinit var interactor: AppInteractor
        var context: Context? = null


        /**
         * Field-wise overlay: each non-null field of updates wins, otherwise the base value stays.
         * Padding is merged side by side rather than replaced. An update cannot reset a field to
         * null.
         */
        fun mergeImageOptions(
            base: IconUiModel,
            updates: IconUiModel
        ): IconUiModel {

            val widthInDp = updates.widthInDp ?: base.widthInDp
            val heightInDp = updates.heightInDp ?: base.heightInDp

            val iconColor = updates.iconColor ?: base.iconColor

            val iconPaddingInDp =
                updates.iconPaddingInDp?.let { u ->
                    base.iconPaddingInDp?.let { mergePadding(it, u) } ?: u
                } ?: base.iconPaddingInDp

            val scaleType = updates.scaleType ?: base.scaleType

            return IconUiModel(
                widthInDp = widthInDp,
                heightInDp = heightInDp,
                iconColor = iconColor,
                iconPaddingInDp = iconPaddingInDp,
                scaleType = scaleType,
            )
        }

        /**
         * Unlike the return-type readers, this returns null instead of throwing. q() selects C;
         * otherwise bit 0x40 of v selects table entry D.
         */
        fun optionalFunctionType(function: y_2, typeTable: androidx.compose.ui.text.platform.h_2): Q_2? {
            return if (function.q()) function.C else if ((function.v and 0x40) == 64) typeTable.B(function.D) else null
        }

        /**
         * Same per-side rule as mergePadding, applied to margins.
         */
        fun mergeInsets(base: MarginInDp, updates: MarginInDp): MarginInDp {
            val left = updates.left ?: base.left
            val right = updates.right ?: base.right
            val top = updates.top ?: base.top
            val bottom = updates.bottom ?: base.bottom

            return MarginInDp(left, right, top, bottom)
        }

        /**
         * Delegates to rememberSaveableValue with defaults 0. The wrapped saver is therefore used
         * as given, and key stays null, so the composite key of the call site always names the
         * entry.
         */
        fun rememberMutableStateSaveable(
            inputs: Array<Any?>,
            stateSaver: com.zoho.apptics.core.exceptions.b_2,
            init: () -> Any?,
            composer: androidx.compose.runtime.p_2,
            changed: Int
        ): q0_2<Any?> {
            // The holder receives this copy, not the caller's array, so later writes to the
            // caller's array cannot change what it compares against.
            val inputsCopy = inputs.copyOf()
            val saveState = androidx.compose.runtime.saveable.b_2(stateSaver)
            val restoreState = androidx.compose.runtime.saveable.c_2(stateSaver)
            return rememberSaveableValue(
                inputsCopy,
                com.zoho.apptics.core.exceptions.b_2(saveState, 18, restoreState),
                null,
                init,
                composer,
                changed and 0x1f80,
                0
            ) as q0_2<Any?>
        }

        /**
         * Each side follows the non-null-wins rule. For example, base (8, 8, 4, 4) with updates
         * (left = 16, others null) gives (16, 8, 4, 4).
         */
        fun mergePadding(base: PaddingInDp, updates: PaddingInDp): PaddingInDp {
            val left = updates.left ?: base.left
            val right = updates.right ?: base.right
            val top = updates.top ?: base.top
            val bottom = updates.bottom ?: base.bottom
            return PaddingInDp(
                left = left,
                right = right,
                top = top,
                bottom = bottom,
            )
        }

        /**
         * Remembers a value in the composer slot and ties it to the saveable registry under a key.
         * defaults bit 2 substitutes x_2.a for the saver, and bit 4 discards key. inputs act as
         * reset keys for the stored value.
         */
        fun rememberSaveableValue(
            inputs: Array<Any?>,
            saver: com.zoho.apptics.core.exceptions.b_2,
            key: String?,
            init: () -> Any?,
            composer: androidx.compose.runtime.p_2,
            changed: Int,
            defaults: Int
        ): Any? {
            var stateSaver = saver
            if ((defaults and 2) != 0) {
                stateSaver = x_2.a
            }
            val keyArgument = if ((defaults and 4) != 0) null else key
            val composerImpl = composer as androidx.compose.runtime.t_2
            val compositeKey = composerImpl.P
            // Without an explicit key the composite key of the call site is used
            val finalKey: String =
                if (keyArgument == null || keyArgument.length == 0) compositeKey.toString(36) else keyArgument
            // registry may be null. In that case nothing is restored, and the holder is built with
            // a null registry.
            val registry = composerImpl.k(androidx.compose.runtime.saveable.t_2.a) as androidx.compose.runtime.saveable.q?
            var holder = composerImpl.I()
            val empty = androidx.compose.runtime.o_2.a
            // Restoring happens only while this slot is still empty, that is on the first
            // composition at this position. Later calls reuse the stored holder.
            if (holder === empty) {
                // A restored value goes through the saver's v function. If the registry has
                // nothing under the key, or the restore yields null, init() supplies the value.
                val restored = registry?.c(finalKey)?.let { (stateSaver.v as (Any?) -> Any?).invoke(it) }
                val initial = restored ?: init()
                holder = androidx.compose.runtime.saveable.f_2(stateSaver, registry, finalKey, initial, inputs)
                composerImpl.d0(holder)
            }
            val saveableHolder = holder as androidx.compose.runtime.saveable.f_2
            // The stored value is kept only while inputs matches the stored array element by
            // element; Arrays.equals compares shallowly. Any difference, including a different
            // length, runs init() again.
            val kept = if (Arrays.equals(inputs, saveableHolder.x)) saveableHolder.w else null
            val value = kept ?: init()
            val holderChanged = composerImpl.h(saveableHolder)
            // If bits 4..5 of changed read 0x20, the saver counts as changed. If bits 4..6 read
            // 0x10 or 0x30, it counts as unchanged. Otherwise h(stateSaver) decides. Every other
            // dependency is always checked.
            val invalid = (((((changed and 0x70) xor 0x30) > 32 && composerImpl.h(stateSaver)) || (changed and 0x30) == 32) or
                    holderChanged or composerImpl.h(registry) or composerImpl.f(finalKey) or composerImpl.h(value) or
                    composerImpl.h(inputs))
            var effect = composerImpl.I()
            // The effect is recreated when invalid is set or the slot is empty, and it captures
            // the current key, saver, value and inputs.
            if (invalid || effect === empty) {
                effect = androidx.compose.runtime.saveable.d_2(saveableHolder, stateSaver, registry, finalKey, value, inputs)
                composerImpl.d0(effect)
            }
            u_2.h(effect as () -> Unit, composerImpl)
            return value
        }

        /**
         * Nested models follow the rule used throughout these mergers. When both sides are present
         * they are merged recursively, when only one is present it is taken as is, and when
         * neither is present the result is null.
         */
        fun mergeSearchViewUiModel(base: SearchViewUiModel, updates: SearchViewUiModel): SearchViewUiModel {
            return SearchViewUiModel(
                searchHintTextColor = updates.searchHintTextColor ?: base.searchHintTextColor,
                searchTextUIModel = updates.searchTextUIModel?.let { u -> base.searchTextUIModel?.let { mergeTextStyle(it, u) } ?: u } ?: base.searchTextUIModel,
                searchIconUIModel = updates.searchIconUIModel?.let { u -> base.searchIconUIModel?.let { mergeImageOptions(it, u) } ?: u } ?: base.searchIconUIModel,
                clearSearchIconUIModel = updates.clearSearchIconUIModel?.let { u -> base.clearSearchIconUIModel?.let { mergeImageOptions(it, u) } ?: u } ?: base.clearSearchIconUIModel,
                background = updates.background ?: base.background,
                marginTopInDp = updates.marginTopInDp ?: base.marginTopInDp,
                marginStartInDp = updates.marginStartInDp ?: base.marginStartInDp,
                marginEndInDp = updates.marginEndInDp ?: base.marginEndInDp
            )
        }

        /**
         * Replaces the entries in two separate c()/p()/l() brackets: the clear statement first,
         * then the inserts. If the clear step throws, insertion is never reached. If the insert
         * step throws, the first step's work is left as it was.
         */
        fun replaceAllEntries(dao: EntryDaoImpl, entries: ArrayList<*>) {
            val database = dao.database as androidx.room.q
            database.b()
            val statement: androidx.room.y_2 = dao.clearStatement as ClearEntriesStatement
            val update = statement.a()
            // The outer finally passes update back to statement.c even when the clear or its
            // bracket throws.
            try {
                database.c()
                try {
                    update.y()
                    // Reached only when y() returned normally. l() runs either way.
                    database.p()
                } finally {
                    database.l()
                }
            } finally {
                statement.c(update)
            }
            database.b()
            database.c()
            try {
                (dao.insertionAdapter as EntryInsertionAdapter).f(entries)
                database.p()
            } finally {
                database.l()
            }
        }

        /**
         * The text merge of the merge package: each field the updates set wins, padding merges by
         * side.
         */
        fun mergeTextStyle(base: TextStyle, updates: TextStyle): TextStyle {
            return merge.mergeTextStyle(base, updates)
        }

        /**
         * Bit 8 of v selects the inline type z; otherwise bit 0x10 selects table entry A. When
         * both bits are set, the inline type wins. When neither is set, this throws
         * IllegalStateException.
         */
        fun functionReturnType(function: y_2, typeTable: androidx.compose.ui.text.platform.h_2): Q_2 {
            val flags = function.v
            return if ((flags and 8) == 8) {
                function.z
            } else {
                if ((flags and 0x10) != 16) {
                    throw IllegalStateException("No returnType in ProtoBuf.Function")
                }
                typeTable.B(function.A)
            }
        }

        /**
         * options is taken whole from whichever side has it, not merged.
         */
        fun mergeItemHeaderStyle(base: ItemHeaderStyle, updates: ItemHeaderStyle): ItemHeaderStyle {
            return ItemHeaderStyle(
                textStyle = updates.textStyle?.let { u -> base.textStyle?.let { mergeTextStyle(it, u) } ?: u } ?: base.textStyle,
                iconStyle = updates.iconStyle?.let { u -> base.iconStyle?.let { mergeImageOptions(it, u) } ?: u } ?: base.iconStyle,
                topDivider = updates.topDivider?.let { u -> base.topDivider?.let { mergeSpacing(it, u) } ?: u } ?: base.topDivider,
                bottomDivider = updates.bottomDivider?.let { u -> base.bottomDivider?.let { mergeSpacing(it, u) } ?: u } ?: base.bottomDivider,
                background = updates.background ?: base.background,
                colors = updates.colors ?: base.colors
            )
        }

        /**
         * Same rule as functionReturnType, applied to properties.
         */
        fun propertyReturnType(property: G_2, typeTable: androidx.compose.ui.text.platform.h_2): Q_2 {
            val flags = property.v
            return if ((flags and 8) == 8) {
                property.z
            } else {
                if ((flags and 0x10) != 16) {
                    throw IllegalStateException("No returnType in ProtoBuf.Property")
                }
                typeTable.B(property.A)
            }
        }

        fun mergeTextDecor(base: ItemUiState, updates: ItemUiState): ItemUiState {
            val checkBoxIconColor = updates.checkBoxIconColor ?: base.checkBoxIconColor
            val startIconColor = updates.startIconColor ?: base.startIconColor
            val textStyle = updates.textStyle?.let { u ->
                base.textStyle?.let { mergeTextStyle(it, u) } ?: u
            } ?: base.textStyle
            val backgroundColor = updates.backgroundColor ?: base.backgroundColor
            val background = updates.background ?: base.background
            val alpha = updates.alpha ?: base.alpha
            return ItemUiState(checkBoxIconColor, startIconColor, textStyle, backgroundColor, background, alpha)
        }


        /**
         * Math.round rounds halves toward positive infinity: 1.5 becomes 2 and -1.5 becomes -1.
         */
        fun toIntRect(rect: E.d_2): X.i {
            return X.i(
                Math.round(rect.a),
                Math.round(rect.b),
                Math.round(rect.c),
                Math.round(rect.d)
            )
        }

        fun mergeTextStyleFull(base: ItemStyle, updates: ItemStyle): ItemStyle {
            return merge.mergeTextStyleFull(base, updates)
        }

        /**
         * Reading the lateinit interactor throws until it is assigned. The catch then prints the
         * trace, and the view keeps its current typeface.
         */
        fun applyDefaultTypeface(view: TextView) {
            try {
                // Fails while the interactor has not been set up
                interactor.javaClass
                val typeface = Typeface.DEFAULT
                view.typeface = typeface
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        fun mergeFooterUIModel(base: FooterUIModel, updates: FooterUIModel): FooterUIModel {
            return FooterUIModel(
                background = updates.background ?: base.background,
                margin = updates.margin?.let { u -> base.margin?.let { mergeInsets(it, u) } ?: u } ?: base.margin,
                padding = updates.padding?.let { u -> base.padding?.let { mergePadding(it, u) } ?: u } ?: base.padding,
                textUIModel = updates.textUIModel?.let { u -> base.textUIModel?.let { mergeTextStyle(it, u) } ?: u } ?: base.textUIModel
            )
        }

        /**
         * True for an OPEN_DIAL_SCREEN extra set to true, for any DIAL action, or for a VIEW
         * action with tel data. A CALL action does not count here, unlike in dialSourceOf. Null
         * gives false.
         */
        fun isDialIntent(intent: Intent?): Boolean {
            if (intent == null) {
                return false
            }
            if (!intent.getBooleanExtra("OPEN_DIAL_SCREEN", false) &&
                intent.action != "android.intent.action.DIAL"
            ) {
                if (intent.action != "android.intent.action.VIEW") {
                    return false
                }
                val data = intent.data
                if (data?.scheme != "tel") {
                    return false
                }
            }
            return true
        }

        /**
         * The arguments are positional, so their order must match the constructor. The last one is
         * always null, and neither input contributes that field.
         */
        fun mergeFrame(base: RecyclerViewUIModel, updates: RecyclerViewUIModel): RecyclerViewUIModel {
            return RecyclerViewUIModel(
                updates.background ?: base.background,
                updates.marginInDp?.let { u -> base.marginInDp?.let { mergeInsets(it, u) } ?: u } ?: base.marginInDp,
                updates.paddingInDp?.let { u -> base.paddingInDp?.let { mergePadding(it, u) } ?: u } ?: base.paddingInDp,
                updates.clipToPadding ?: base.clipToPadding,
                updates.groupHolderUIModel?.let { u -> base.groupHolderUIModel?.let { mergeSection(it, u) } ?: u } ?: base.groupHolderUIModel,
                updates.listItemUIModel?.let { u -> base.listItemUIModel?.let { mergeListGroupHolder(it, u) } ?: u } ?: base.listItemUIModel,
                updates.mlUIModel?.let { u -> base.mlUIModel?.let { mergeSegment(it, u) } ?: u } ?: base.mlUIModel,
                updates.bottomMarginInDp?.let { u -> base.bottomMarginInDp?.let { mergeInsets(it, u) } ?: u } ?: base.bottomMarginInDp,
                null
            )
        }

        /**
         * end is exclusive, and trimming happens after the cut. ("a b ", 1, 4) gives "b".
         */
        fun trimmedSubstring(text: String, start: Int, end: Int): String {
            return text.substring(start, end).trim()
        }

        fun mergeSection(base: GridGroupHolderUIModel, updates: GridGroupHolderUIModel): GridGroupHolderUIModel {
            return GridGroupHolderUIModel(
                background = updates.background ?: base.background,
                headerUIModel = updates.headerUIModel?.let { u -> base.headerUIModel?.let { mergeListStyle(it, u) } ?: u } ?: base.headerUIModel,
                gridViewUIModel = updates.gridViewUIModel?.let { u -> base.gridViewUIModel?.let { mergeBlock(it, u) } ?: u } ?: base.gridViewUIModel,
                footerUIModel = updates.footerUIModel?.let { u -> base.footerUIModel?.let { mergeFooterUIModel(it, u) } ?: u } ?: base.footerUIModel,
                dividerUIModel = updates.dividerUIModel?.let { u -> base.dividerUIModel?.let { mergeSpacing(it, u) } ?: u } ?: base.dividerUIModel,
                marginInDp = updates.marginInDp?.let { u -> base.marginInDp?.let { mergeInsets(it, u) } ?: u } ?: base.marginInDp
            )
        }

        /**
         * Parameters use bit 4 (inline y) and bit 8 (table entry z). The inline type wins when
         * both are set, and with neither set this throws.
         */
        fun valueParameterType(parameter: Z, typeTable: androidx.compose.ui.text.platform.h_2): Q_2 {
            val flags = parameter.v
            return if ((flags and 4) == 4) {
                parameter.y
            } else {
                if ((flags and 8) != 8) {
                    throw IllegalStateException("No type in ProtoBuf.ValueParameter")
                }
                typeTable.B(parameter.z)
            }
        }

        /**
         * Plain vertical and horizontal icon-text variants go through mergeGridIconTextItem, and
         * their selected variants through mergeSlot.
         */
        fun mergeDocument(base: GridItemViewHolderUIModel, updates: GridItemViewHolderUIModel): GridItemViewHolderUIModel {
            return GridItemViewHolderUIModel(
                verticalIconTextItemUIModel = updates.verticalIconTextItemUIModel?.let { u -> base.verticalIconTextItemUIModel?.let { mergeGridIconTextItem(it, u) } ?: u } ?: base.verticalIconTextItemUIModel,
                horizontalIconTextItemUIModel = updates.horizontalIconTextItemUIModel?.let { u -> base.horizontalIconTextItemUIModel?.let { mergeGridIconTextItem(it, u) } ?: u } ?: base.horizontalIconTextItemUIModel,
                iconOnlyItemUIModel = updates.iconOnlyItemUIModel?.let { u -> base.iconOnlyItemUIModel?.let { mergeRow(it, u) } ?: u } ?: base.iconOnlyItemUIModel,
                textOnlyItemUIModel = updates.textOnlyItemUIModel?.let { u -> base.textOnlyItemUIModel?.let { mergeDetail(it, u) } ?: u } ?: base.textOnlyItemUIModel,
                verticalSelectedIconTextItemUIModel = updates.verticalSelectedIconTextItemUIModel?.let { u -> base.verticalSelectedIconTextItemUIModel?.let { mergeSlot(it, u) } ?: u } ?: base.verticalSelectedIconTextItemUIModel,
                horizontalSelectedIconTextItemUIModel = updates.horizontalSelectedIconTextItemUIModel?.let { u -> base.horizontalSelectedIconTextItemUIModel?.let { mergeSlot(it, u) } ?: u } ?: base.horizontalSelectedIconTextItemUIModel,
                iconOnlyItemSelectedUIModel = updates.iconOnlyItemSelectedUIModel?.let { u -> base.iconOnlyItemSelectedUIModel?.let { mergeRow(it, u) } ?: u } ?: base.iconOnlyItemSelectedUIModel,
                textOnlyItemSelectedUIModel = updates.textOnlyItemSelectedUIModel?.let { u -> base.textOnlyItemSelectedUIModel?.let { mergeDetail(it, u) } ?: u } ?: base.textOnlyItemSelectedUIModel
            )
        }

        fun mergeBlock(base: GridViewUIModel, updates: GridViewUIModel): GridViewUIModel {
            return GridViewUIModel(
                background = updates.background ?: base.background,
                marginInDp = updates.marginInDp?.let { u -> base.marginInDp?.let { mergeInsets(it, u) } ?: u } ?: base.marginInDp,
                paddingInDp = updates.paddingInDp?.let { u -> base.paddingInDp?.let { mergePadding(it, u) } ?: u } ?: base.paddingInDp,
                gridItemViewHolderUIModel = updates.gridItemViewHolderUIModel?.let { u -> base.gridItemViewHolderUIModel?.let { mergeDocument(it, u) } ?: u } ?: base.gridItemViewHolderUIModel,
                fixedGridItemWidthInDp = updates.fixedGridItemWidthInDp ?: base.fixedGridItemWidthInDp,
                minimumPaddingBetweenItemsInDp = updates.minimumPaddingBetweenItemsInDp ?: base.minimumPaddingBetweenItemsInDp,
                includeSpaceInHorizontalEdges = updates.includeSpaceInHorizontalEdges ?: base.includeSpaceInHorizontalEdges,
                includeSpaceInVerticalEdges = updates.includeSpaceInVerticalEdges ?: base.includeSpaceInVerticalEdges,
                customSpacingBetweenRowsInDp = updates.customSpacingBetweenRowsInDp ?: base.customSpacingBetweenRowsInDp
            )
        }

        fun mergeListStyle(base: GroupHeaderUIModel, updates: GroupHeaderUIModel): GroupHeaderUIModel {
            return GroupHeaderUIModel(
                displayTextUIModel = updates.displayTextUIModel?.let { u -> base.displayTextUIModel?.let { mergeTextStyle(it, u) } ?: u } ?: base.displayTextUIModel,
                listGridIconUIModel = updates.listGridIconUIModel?.let { u -> base.listGridIconUIModel?.let { mergeImageOptions(it, u) } ?: u } ?: base.listGridIconUIModel,
                expandCollapseIconUIModel = updates.expandCollapseIconUIModel?.let { u -> base.expandCollapseIconUIModel?.let { mergeImageOptions(it, u) } ?: u } ?: base.expandCollapseIconUIModel,
                background = updates.background ?: base.background
            )
        }

        fun mergeSlot(base: GridPreviewUiModel, updates: GridPreviewUiModel): GridPreviewUiModel {
            return GridPreviewUiModel(
                background = updates.background ?: base.background,
                icon = updates.icon?.let { u -> base.icon?.let { mergeImageOptions(it, u) } ?: u } ?: base.icon,
                textStyle = updates.textStyle?.let { u -> base.textStyle?.let { mergeTextStyle(it, u) } ?: u } ?: base.textStyle
            )
        }

        fun mergeGridIconTextItem(base: IconTextItemUIModel, updates: IconTextItemUIModel): IconTextItemUIModel {
            return IconTextItemUIModel(
                background = updates.background ?: base.background,
                margin = updates.margin ?: base.margin,
                iconUIModel = updates.iconUIModel?.let { u -> base.iconUIModel?.let { mergeImageOptions(it, u) } ?: u } ?: base.iconUIModel,
                textStyle = updates.textStyle?.let { u -> base.textStyle?.let { mergeTextStyle(it, u) } ?: u } ?: base.textStyle,
                gravity = updates.gravity ?: base.gravity
            )
        }

        fun mergeRow(base: IconOnlyItemUIModel, updates: IconOnlyItemUIModel): IconOnlyItemUIModel {
            return IconOnlyItemUIModel(
                background = updates.background ?: base.background,
                icon = updates.icon?.let { u -> base.icon?.let { mergeImageOptions(it, u) } ?: u } ?: base.icon
            )
        }

        fun mergeDetail(base: DetailUiModel, updates: DetailUiModel): DetailUiModel {
            return DetailUiModel(
                background = updates.background ?: base.background,
                textStyle = updates.textStyle?.let { u -> base.textStyle?.let { mergeTextStyle(it, u) } ?: u } ?: base.textStyle
            )
        }

        /**
         * The action-button merge of the merge package.
         */
        fun mergeSurface(base: ActionButtonModel, updates: ActionButtonModel): ActionButtonModel {
            return merge.mergeSurface(base, updates)
        }

        /**
         * status 0 means unset. Any non-zero value in updates replaces the base value.
         */
        fun mergeCard(base: AkSwitchUIModel, updates: AkSwitchUIModel): AkSwitchUIModel {
            return AkSwitchUIModel(
                status = if (updates.status != 0) updates.status else base.status,
                padding = updates.padding?.let { u -> base.padding?.let { mergePadding(it, u) } ?: u } ?: base.padding
            )
        }

        fun mergeListGroupHolder(base: ListGroupHolderUIModel, updates: ListGroupHolderUIModel): ListGroupHolderUIModel {
            return ListGroupHolderUIModel(
                background = updates.background ?: base.background,
                headerUIModel = updates.headerUIModel?.let { u -> base.headerUIModel?.let { mergeListStyle(it, u) } ?: u } ?: base.headerUIModel,
                listViewUIModel = updates.listViewUIModel?.let { u -> base.listViewUIModel?.let { mergeListView(it, u) } ?: u } ?: base.listViewUIModel,
                footerUIModel = updates.footerUIModel?.let { u -> base.footerUIModel?.let { mergeFooterUIModel(it, u) } ?: u } ?: base.footerUIModel,
                dividerUIModel = updates.dividerUIModel?.let { u -> base.dividerUIModel?.let { mergeSpacing(it, u) } ?: u } ?: base.dividerUIModel,
                marginInDp = updates.marginInDp?.let { u -> base.marginInDp?.let { mergeInsets(it, u) } ?: u } ?: base.marginInDp
            )
        }

        fun mergeListView(base: ListViewUIModel, updates: ListViewUIModel): ListViewUIModel {
            return ListViewUIModel(
                background = updates.background ?: base.background,
                marginInDp = updates.marginInDp?.let { u -> base.marginInDp?.let { mergeInsets(it, u) } ?: u } ?: base.marginInDp,
                mlUIModel = updates.mlUIModel?.let { u -> base.mlUIModel?.let { mergeSegment(it, u) } ?: u } ?: base.mlUIModel
            )
        }

        fun mergeDualTextRow(base: MLDualTextItemUIModel, updates: MLDualTextItemUIModel): MLDualTextItemUIModel {
            return MLDualTextItemUIModel(
                primaryTextUIModel = updates.primaryTextUIModel?.let { u -> base.primaryTextUIModel?.let { mergeTextStyle(it, u) } ?: u } ?: base.primaryTextUIModel,
                secondaryTextUIModel = updates.secondaryTextUIModel?.let { u -> base.secondaryTextUIModel?.let { mergeTextStyle(it, u) } ?: u } ?: base.secondaryTextUIModel,
                dividerUIModel = updates.dividerUIModel?.let { u -> base.dividerUIModel?.let { mergeSpacing(it, u) } ?: u } ?: base.dividerUIModel,
                paddingInDp = updates.paddingInDp?.let { u -> base.paddingInDp?.let { mergePadding(it, u) } ?: u } ?: base.paddingInDp,
                marginInDp = updates.marginInDp?.let { u -> base.marginInDp?.let { mergeInsets(it, u) } ?: u } ?: base.marginInDp,
                background = updates.background ?: base.background
            )
        }

        fun mergeDualTextWithButtonRow(base: MLDualTextWithButtonItemUIModel, updates: MLDualTextWithButtonItemUIModel): MLDualTextWithButtonItemUIModel {
            return MLDualTextWithButtonItemUIModel(
                primaryTextUIModel = updates.primaryTextUIModel?.let { u -> base.primaryTextUIModel?.let { mergeTextStyle(it, u) } ?: u } ?: base.primaryTextUIModel,
                secondaryTextUIModel = updates.secondaryTextUIModel?.let { u -> base.secondaryTextUIModel?.let { mergeTextStyle(it, u) } ?: u } ?: base.secondaryTextUIModel,
                trailingActionButtonUIModel = updates.trailingActionButtonUIModel?.let { u -> base.trailingActionButtonUIModel?.let { mergeSurface(it, u) } ?: u } ?: base.trailingActionButtonUIModel,
                dividerUIModel = updates.dividerUIModel?.let { u -> base.dividerUIModel?.let { mergeSpacing(it, u) } ?: u } ?: base.dividerUIModel,
                paddingInDp = updates.paddingInDp?.let { u -> base.paddingInDp?.let { mergePadding(it, u) } ?: u } ?: base.paddingInDp,
                marginInDp = updates.marginInDp?.let { u -> base.marginInDp?.let { mergeInsets(it, u) } ?: u } ?: base.marginInDp,
                background = updates.background ?: base.background
            )
        }

        fun mergeDualTextWithSwitchRow(base: MLDualTextWithSwitchItemUIModel, updates: MLDualTextWithSwitchItemUIModel): MLDualTextWithSwitchItemUIModel {
            return MLDualTextWithSwitchItemUIModel(
                primaryTextUIModel = updates.primaryTextUIModel?.let { u -> base.primaryTextUIModel?.let { mergeTextStyle(it, u) } ?: u } ?: base.primaryTextUIModel,
                secondaryTextUIModel = updates.secondaryTextUIModel?.let { u -> base.secondaryTextUIModel?.let { mergeTextStyle(it, u) } ?: u } ?: base.secondaryTextUIModel,
                trailingSwitchUIModel = updates.trailingSwitchUIModel?.let { u -> base.trailingSwitchUIModel?.let { mergeCard(it, u) } ?: u } ?: base.trailingSwitchUIModel,
                dividerUIModel = updates.dividerUIModel?.let { u -> base.dividerUIModel?.let { mergeSpacing(it, u) } ?: u } ?: base.dividerUIModel,
                paddingInDp = updates.paddingInDp?.let { u -> base.paddingInDp?.let { mergePadding(it, u) } ?: u } ?: base.paddingInDp,
                marginInDp = updates.marginInDp?.let { u -> base.marginInDp?.let { mergeInsets(it, u) } ?: u } ?: base.marginInDp,
                background = updates.background ?: base.background
            )
        }

        fun mergeIconDualTextRow(base: MLIconDualTextItemUIModel, updates: MLIconDualTextItemUIModel): MLIconDualTextItemUIModel {
            return MLIconDualTextItemUIModel(
                primaryTextUIModel = updates.primaryTextUIModel?.let { u -> base.primaryTextUIModel?.let { mergeTextStyle(it, u) } ?: u } ?: base.primaryTextUIModel,
                secondaryTextUIModel = updates.secondaryTextUIModel?.let { u -> base.secondaryTextUIModel?.let { mergeTextStyle(it, u) } ?: u } ?: base.secondaryTextUIModel,
                leadingIconUIModel = updates.leadingIconUIModel?.let { u -> base.leadingIconUIModel?.let { mergeImageOptions(it, u) } ?: u } ?: base.leadingIconUIModel,
                dividerUIModel = updates.dividerUIModel?.let { u -> base.dividerUIModel?.let { mergeSpacing(it, u) } ?: u } ?: base.dividerUIModel,
                paddingInDp = updates.paddingInDp?.let { u -> base.paddingInDp?.let { mergePadding(it, u) } ?: u } ?: base.paddingInDp,
                marginInDp = updates.marginInDp?.let { u -> base.marginInDp?.let { mergeInsets(it, u) } ?: u } ?: base.marginInDp,
                background = updates.background ?: base.background
            )
        }

        /**
         * Blur layer for state. It compares its four arguments, then keeps a dispose callback, a
         * position state, a positioning callback, a graphics-layer block and a draw block in
         * composer slots, rebuilding each only when what it captures changed.
         */
        fun blurLayer(
            state: LayerState,
            radius: Float,
            modifier: androidx.compose.ui.r_2,
            shape: T_2,
            composer: androidx.compose.runtime.p_2,
            changed: Int
        ) {
            val composerImpl = composer as androidx.compose.runtime.t_2
            composerImpl.V(996271390)
            // Each argument's group in dirty gets 4 when the composer check reports true and 2
            // when it reports false. A group the caller already filled is kept.
            var dirty = if ((changed and 6) == 0) {
                (if (composerImpl.f(state)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.c(radius)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composerImpl.f(modifier)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composerImpl.f(shape)) 2048 else 1024)
            }
            // Skips only when all four groups read 2, bit 0 is clear, and z() permits it.
            if ((dirty and 0x493) == 1170 && composerImpl.z()) {
                composerImpl.N()
            } else {
                // Below API 31 nothing is drawn
                if (Build.VERSION.SDK_INT < 31) {
                    // The early return still registers a restart lambda (variant 0) so the call
                    // composes again with the same arguments. It must not also reach the
                    // registration at the end.
                    val earlyScope = composerImpl.s()
                    if (earlyScope != null) {
                        earlyScope.d = BlurLayerRestartLambda(state, radius, modifier, shape, changed, 0)
                    }
                    return
                }
                composerImpl.T(-886725309)
                // True only when state's group reads 4. The dispose callback and the draw block
                // are rebuilt on this alone, not on radius or shape.
                val stateChanged = (dirty and 0xe) == 4
                var onDispose = composerImpl.I()
                val empty = androidx.compose.runtime.o_2.a
                if (stateChanged || onDispose === empty) {
                    onDispose = LayerStateLambda(state, 2)
                    composerImpl.d0(onDispose)
                }
                composerImpl.q(false)
                u_2.c(state, onDispose as (Any?) -> Any?, composerImpl)
                composerImpl.T(-886721766)
                // Created once, starting from E.c_2(0L), then handed to the positioning callback
                // and to the draw block.
                var positionHolder = composerImpl.I()
                if (positionHolder === empty) {
                    positionHolder = u_2.R(E.c_2(0L), j0_2.y)
                    composerImpl.d0(positionHolder)
                }
                val position = positionHolder as q0_2<Any?>
                composerImpl.q(false)
                // radiusPx is recomputed on every composition, and a new value alone is enough to
                // rebuild the layer block.
                val radiusPx = (composerImpl.k(y1_2.f) as X.b_2).y(radius)
                composerImpl.T(-886716130)
                var onPositioned = composerImpl.I()
                if (onPositioned === empty) {
                    onPositioned = StateUpdateHandler(position, 1)
                    composerImpl.d0(onPositioned)
                }
                composerImpl.q(false)
                val positionedModifier = w_2.j(modifier, onPositioned as (Any?) -> Any?)
                composerImpl.T(-886713714)
                // Shape counts as changed when its group (bits 10..12) reads 2048.
                val layerChanged = ((dirty and 0x1c00) == 2048) or composerImpl.c(radiusPx)
                var layerBlock = composerImpl.I()
                if (layerChanged || layerBlock === empty) {
                    layerBlock = GraphicsLayerAlphaLambda(shape, radiusPx)
                    composerImpl.d0(layerBlock)
                }
                composerImpl.q(false)
                val layeredModifier = C_2.r(positionedModifier, layerBlock as (Any?) -> Any?)
                composerImpl.T(-886707788)
                var drawBlock = composerImpl.I()
                if (stateChanged || drawBlock === empty) {
                    drawBlock = C7.d_2(state, 6, position)
                    composerImpl.d0(drawBlock)
                }
                composerImpl.q(false)
                androidx.compose.foundation.layout.m_2.a(
                    androidx.compose.ui.draw.h_2.d(layeredModifier, drawBlock as (Any?) -> Any?),
                    composerImpl,
                    0
                )
            }
            // On the drawing path this registers variant 1 of the restart lambda with the original
            // changed value.
            val scope = composerImpl.s()
            if (scope != null) {
                scope.d = BlurLayerRestartLambda(state, radius, modifier, shape, changed, 1)
            }
        }

        fun mergeIconDualTextWithButtonRow(base: MLIconDualTextWithButtonItemUIModel, updates: MLIconDualTextWithButtonItemUIModel): MLIconDualTextWithButtonItemUIModel {
            return MLIconDualTextWithButtonItemUIModel(
                primaryTextUIModel = updates.primaryTextUIModel?.let { u -> base.primaryTextUIModel?.let { mergeTextStyle(it, u) } ?: u } ?: base.primaryTextUIModel,
                secondaryTextUIModel = updates.secondaryTextUIModel?.let { u -> base.secondaryTextUIModel?.let { mergeTextStyle(it, u) } ?: u } ?: base.secondaryTextUIModel,
                leadingIconUIModel = updates.leadingIconUIModel?.let { u -> base.leadingIconUIModel?.let { mergeImageOptions(it, u) } ?: u } ?: base.leadingIconUIModel,
                trailingActionButtonUIModel = updates.trailingActionButtonUIModel?.let { u -> base.trailingActionButtonUIModel?.let { mergeSurface(it, u) } ?: u } ?: base.trailingActionButtonUIModel,
                dividerUIModel = updates.dividerUIModel?.let { u -> base.dividerUIModel?.let { mergeSpacing(it, u) } ?: u } ?: base.dividerUIModel,
                paddingInDp = updates.paddingInDp?.let { u -> base.paddingInDp?.let { mergePadding(it, u) } ?: u } ?: base.paddingInDp,
                marginInDp = updates.marginInDp?.let { u -> base.marginInDp?.let { mergeInsets(it, u) } ?: u } ?: base.marginInDp,
                background = updates.background ?: base.background
            )
        }

        /**
         * ByteBuffer.wrap shares content instead of copying it, and exposes the whole array, 0
         * until size.
         */
        fun byteChannelOf(content: ByteArray): io.ktor.utils.io.o_2 {
            val length = content.size
            val buffer = ByteBuffer.wrap(content, 0, length)
            return io.ktor.utils.io.o_2(buffer)
        }

        fun mergeIconDualTextWithSwitchRow(base: MLIconDualTextWithSwitchItemUIModel, updates: MLIconDualTextWithSwitchItemUIModel): MLIconDualTextWithSwitchItemUIModel {
            return MLIconDualTextWithSwitchItemUIModel(
                primaryTextUIModel = updates.primaryTextUIModel?.let { u -> base.primaryTextUIModel?.let { mergeTextStyle(it, u) } ?: u } ?: base.primaryTextUIModel,
                secondaryTextUIModel = updates.secondaryTextUIModel?.let { u -> base.secondaryTextUIModel?.let { mergeTextStyle(it, u) } ?: u } ?: base.secondaryTextUIModel,
                leadingIconUIModel = updates.leadingIconUIModel?.let { u -> base.leadingIconUIModel?.let { mergeImageOptions(it, u) } ?: u } ?: base.leadingIconUIModel,
                trailingSwitchUIModel = updates.trailingSwitchUIModel?.let { u -> base.trailingSwitchUIModel?.let { mergeCard(it, u) } ?: u } ?: base.trailingSwitchUIModel,
                dividerUIModel = updates.dividerUIModel?.let { u -> base.dividerUIModel?.let { mergeSpacing(it, u) } ?: u } ?: base.dividerUIModel,
                paddingInDp = updates.paddingInDp?.let { u -> base.paddingInDp?.let { mergePadding(it, u) } ?: u } ?: base.paddingInDp,
                marginInDp = updates.marginInDp?.let { u -> base.marginInDp?.let { mergeInsets(it, u) } ?: u } ?: base.marginInDp,
                background = updates.background ?: base.background
            )
        }

        /**
         * Lays out a lazy list. It resolves defaulted arguments, keeps the item provider,
         * semantics holder, measure policy and bounds modifier in composer slots, and rebuilds
         * each one only when something it depends on changed. The 13 arguments take three bits
         * each: the first ten in changed, the last three in changed1. defaults has one bit per
         * argument in declaration order.
         */
        fun lazyList(
            modifier: androidx.compose.ui.r_2,
            state: K_2,
            contentPadding: g0_2,
            reverse: Boolean,
            vertical: Boolean,
            flingBehavior: m0_2,
            scrollEnabled: Boolean,
            extraItemCount: Int,
            horizontalAlignment: androidx.compose.ui.c_2?,
            verticalArrangement: androidx.compose.foundation.layout.f_2?,
            verticalAlignment: androidx.compose.ui.d_2?,
            horizontalArrangement: androidx.compose.foundation.layout.d_2?,
            content: (Any?) -> Any?,
            composer: androidx.compose.runtime.p_2,
            changed: Int,
            changed1: Int,
            defaults: Int
        ) {
            val composerImpl = composer as androidx.compose.runtime.t_2
            composerImpl.V(620764179)
            var itemCount = extraItemCount
            // Each argument's group gets 4 when the composer check reports true and 2 when it
            // reports false. A group the caller already filled is kept as is, and a defaulted
            // argument gets 6.
            var dirty = if ((defaults and 1) != 0) {
                changed or 6
            } else if ((changed and 6) == 0) {
                (if (composerImpl.f(modifier)) 4 else 2) or changed
            } else {
                changed
            }
            if ((defaults and 2) != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.f(state)) 32 else 16)
            }
            if ((defaults and 4) != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composerImpl.f(contentPadding)) 256 else 128)
            }
            if ((defaults and 8) != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composerImpl.g(reverse)) 2048 else 1024)
            }
            if ((defaults and 0x10) != 0) {
                dirty = dirty or 0x6000
            } else if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composerImpl.g(vertical)) 16384 else 8192)
            }
            if ((defaults and 0x20) != 0) {
                dirty = dirty or 0x30000
            } else if ((changed and 0x30000) == 0) {
                dirty = dirty or (if (composerImpl.f(flingBehavior)) 131072 else 65536)
            }
            if ((defaults and 0x40) != 0) {
                dirty = dirty or 0x180000
            } else if ((changed and 0x180000) == 0) {
                dirty = dirty or (if (composerImpl.g(scrollEnabled)) 1048576 else 524288)
            }
            val countDefault = defaults and 0x80
            if (countDefault != 0) {
                dirty = dirty or 0xc00000
            } else if ((changed and 0xc00000) == 0) {
                dirty = dirty or (if (composerImpl.d(itemCount)) 8388608 else 4194304)
            }
            val horizontalAlignmentDefault = defaults and 0x100
            if (horizontalAlignmentDefault != 0) {
                dirty = dirty or 0x6000000
            } else if ((changed and 0x6000000) == 0) {
                dirty = dirty or (if (composerImpl.f(horizontalAlignment)) 67108864 else 33554432)
            }
            val verticalArrangementDefault = defaults and 0x200
            if (verticalArrangementDefault != 0) {
                dirty = dirty or 0x30000000
            } else if ((changed and 0x30000000) == 0) {
                dirty = dirty or (if (composerImpl.f(verticalArrangement)) 536870912 else 268435456)
            }
            val verticalAlignmentDefault = 0x400 and defaults
            var dirty1 = if (verticalAlignmentDefault != 0) {
                changed1 or 6
            } else if ((changed1 and 6) == 0) {
                changed1 or (if (composerImpl.f(verticalAlignment)) 4 else 2)
            } else {
                changed1
            }
            val horizontalArrangementDefault = defaults and 0x800
            if (horizontalArrangementDefault != 0) {
                dirty1 = dirty1 or 0x30
            } else if ((changed1 and 0x30) == 0) {
                dirty1 = dirty1 or (if (composerImpl.f(horizontalArrangement)) 32 else 16)
            }
            if ((defaults and 0x1000) != 0) {
                dirty1 = dirty1 or 0x180
            } else if ((changed1 and 0x180) == 0) {
                dirty1 = dirty1 or (if (composerImpl.h(content)) 256 else 128)
            }
            val usedHorizontalAlignment: androidx.compose.ui.c_2?
            val usedVerticalArrangement: androidx.compose.foundation.layout.f_2?
            val usedVerticalAlignment: androidx.compose.ui.d_2?
            val usedHorizontalArrangement: androidx.compose.foundation.layout.d_2?
            if ((0x12492493 and dirty) == 306783378 && (dirty1 and 0x93) == 146 && composerImpl.z()) {
                // Skips only when every group in both masks reads 2 (0x12492492 and 0x92), bit 0
                // is clear, and z() allows it. The incoming alignment and arrangement values then
                // go unchanged to the restart lambda.
                composerImpl.N()
                usedHorizontalAlignment = horizontalAlignment
                usedVerticalArrangement = verticalArrangement
                usedVerticalAlignment = verticalAlignment
                usedHorizontalArrangement = horizontalArrangement
            } else {
                // Defaults are applied only on this path: itemCount becomes 0, and the alignments
                // and arrangements become null.
                itemCount = if (countDefault != 0) 0 else itemCount
                val alignment = if (horizontalAlignmentDefault != 0) null else horizontalAlignment
                val arrangement = if (verticalArrangementDefault != 0) null else verticalArrangement
                val alignmentVertical = if (verticalAlignmentDefault != 0) null else verticalAlignment
                usedHorizontalArrangement = if (horizontalArrangementDefault != 0) null else horizontalArrangement
                // Moves state's group into the lowest position (0xe), so the same check shape can
                // be reused for each cached object below.
                val stateBits = (dirty shr 3) and 0xe
                val providerBits = stateBits or ((dirty1 shr 3) and 0x70)
                val latestContent = u_2.U(content, composerImpl)
                val providerStateChanged =
                    ((((providerBits and 0xe) xor 6) > 4 && composerImpl.f(state)) || (providerBits and 6) == 4)
                var itemProvider = composerImpl.I()
                val empty = androidx.compose.runtime.o_2.a
                // The item provider is rebuilt only when state changed. content is not part of
                // this check.
                if (providerStateChanged || itemProvider === empty) {
                    val itemScope = androidx.compose.foundation.lazy.e_2()
                    itemScope.a = u_2.Q(Int.MAX_VALUE)
                    itemScope.b = u_2.Q(Int.MAX_VALUE)
                    val policy = j0_2.w
                    val intervalContent = androidx.compose.foundation.lazy.q(latestContent)
                    val intervalState = androidx.compose.runtime.T_2(intervalContent, policy)
                    val provider = androidx.compose.foundation.lazy.r_2(intervalState, state, itemScope)
                    val providerState = androidx.compose.runtime.T_2(provider, policy)
                    itemProvider = androidx.compose.foundation.lazy.p_2(providerState)
                    composerImpl.d0(itemProvider)
                }
                val itemProviderProperty = itemProvider as P6.t_2<*>
                val semanticBits = stateBits or ((dirty shr 9) and 0x70)
                val semanticStateChanged =
                    ((((semanticBits and 0xe) xor 6) > 4 && composerImpl.f(state)) || (semanticBits and 6) == 4)
                val semanticChanged =
                    ((((semanticBits and 0x70) xor 0x30) > 32 && composerImpl.g(vertical)) || (semanticBits and 0x30) == 32) or
                            semanticStateChanged
                var semanticHolder = composerImpl.I()
                // The semantics holder depends only on state and vertical. semanticBits moves
                // vertical's group from dirty bits 13..15 to 0x70.
                if (semanticChanged || semanticHolder === empty) {
                    semanticHolder = androidx.compose.foundation.lazy.f_2(state, vertical)
                    composerImpl.d0(semanticHolder)
                }
                val semanticState = semanticHolder as androidx.compose.foundation.lazy.f_2
                var scopeHolder = composerImpl.I()
                // The coroutine scope holder is created once at this position and reused on every
                // later composition. Nothing here replaces it.
                if (scopeHolder === empty) {
                    val compositionScope = u_2.G(composerImpl)
                    val holder = androidx.compose.runtime.G_2(compositionScope)
                    composerImpl.d0(holder)
                    scopeHolder = holder
                }
                val coroutineScope: A_2 = (scopeHolder as androidx.compose.runtime.G_2).c
                val graphicsContext = composerImpl.k(y1_2.e) as androidx.compose.ui.graphics.A_2
                val stickyEnabled = !(composerImpl.k(y1_2.t) as Boolean)
                val reverseBits = dirty and 0x1c00
                val shifted = dirty shr 6
                val shifted1 = dirty1 shl 21
                // Regroups dirty and dirty1 so that state, contentPadding, reverse, vertical, both
                // alignments and both arrangements each sit in their own group for the checks
                // below. graphicsContext and the sticky flag are compared directly.
                val measureBits = (dirty and 0xfff0) or (shifted and 0x70000) or (shifted and 0x380000) or
                        (shifted1 and 0x1c00000) or (shifted1 and 0xe000000) or (dirty and 0x70000000)
                val measureStateChanged =
                    ((((measureBits and 0x70) xor 0x30) > 32 && composerImpl.f(state)) || (measureBits and 0x30) == 32)
                val measureChanged =
                    ((((measureBits and 0x380) xor 0x180) > 256 && composerImpl.f(contentPadding)) || (measureBits and 0x180) == 256) or
                            measureStateChanged or
                            ((((measureBits and 0x1c00) xor 0xc00) > 2048 && composerImpl.g(reverse)) || (measureBits and 0xc00) == 2048) or
                            ((((0xe000 and measureBits) xor 0x6000) > 16384 && composerImpl.g(vertical)) || (measureBits and 0x6000) == 16384) or
                            ((((measureBits and 0x380000) xor 0x180000) > 1048576 && composerImpl.f(alignment)) || (measureBits and 0x180000) == 1048576) or
                            ((((0x1c00000 and measureBits) xor 0xc00000) > 8388608 && composerImpl.f(alignmentVertical)) || (measureBits and 0xc00000) == 8388608) or
                            ((((0xe000000 and measureBits) xor 0x6000000) > 67108864 && composerImpl.f(usedHorizontalArrangement)) || (0x6000000 and measureBits) == 67108864) or
                            ((((0x70000000 and measureBits) xor 0x30000000) > 536870912 && composerImpl.f(arrangement)) || (measureBits and 0x30000000) == 536870912) or
                            composerImpl.f(graphicsContext) or composerImpl.g(stickyEnabled)
                var measurePolicy = composerImpl.I()
                usedHorizontalAlignment = alignment
                usedVerticalArrangement = arrangement
                usedVerticalAlignment = alignmentVertical
                if (measureChanged || measurePolicy === empty) {
                    val policy = v_2(
                        state, vertical, contentPadding, reverse, itemProviderProperty, arrangement,
                        usedHorizontalArrangement, stickyEnabled, itemCount, coroutineScope, graphicsContext,
                        alignment, alignmentVertical
                    )
                    composerImpl.d0(policy)
                    measurePolicy = policy
                }
                val measure = measurePolicy as (Any?, Any?) -> Any?
                val orientation = if (vertical) {
                    androidx.compose.foundation.gestures.q0_2.Vertical
                } else {
                    androidx.compose.foundation.gestures.q0_2.Horizontal
                }
                var layoutModifier = androidx.compose.foundation.lazy.layout.Q_2.g(
                    modifier.h(state.k).h(state.l), itemProviderProperty, semanticState, orientation, scrollEnabled, reverse
                )
                // The bounds holder depends on state and itemCount. boundsBits moves itemCount's
                // group from dirty bits 22..24 to 0x70.
                val boundsBits = stateBits or ((dirty shr 18) and 0x70)
                val boundsStateChanged =
                    ((((boundsBits and 0xe) xor 6) > 4 && composerImpl.f(state)) || (boundsBits and 6) == 4)
                val boundsChanged =
                    ((((boundsBits and 0x70) xor 0x30) > 32 && composerImpl.d(itemCount)) || (boundsBits and 0x30) == 32) or
                            boundsStateChanged
                var boundsHolder = composerImpl.I()
                if (boundsChanged || boundsHolder === empty) {
                    boundsHolder = androidx.compose.foundation.lazy.g_2(state, itemCount)
                    composerImpl.d0(boundsHolder)
                }
                val boundsState = boundsHolder as androidx.compose.foundation.lazy.g_2
                val layoutDirection = composerImpl.k(y1_2.l) as X.k_2
                val boundsModifierBits = 0x200 or reverseBits or (dirty and 0x380000)
                // With scrolling disabled, no bounds modifier is attached, and the group is opened
                // under a different key than the scrolling branch.
                if (!scrollEnabled) {
                    composerImpl.T(-1890658823)
                    composerImpl.q(false)
                } else {
                    composerImpl.T(-1890632411)
                    val boundsStateKeyChanged = composerImpl.f(boundsState)
                    val boundsInfo = state.n
                    // Rebuilt when the bounds holder, state.n, reverse, layout direction or
                    // orientation changes. reverseBits holds the reverse group from dirty bits
                    // 10..12.
                    val boundsModifierChanged = boundsStateKeyChanged or composerImpl.f(boundsInfo) or
                            !((((boundsModifierBits and 0x1c00) xor 0xc00) <= 2048 || !composerImpl.g(reverse)) &&
                                    (boundsModifierBits and 0xc00) != 2048) or
                            composerImpl.f(layoutDirection) or composerImpl.f(orientation)
                    var boundsModifier = composerImpl.I()
                    if (boundsModifierChanged || boundsModifier === empty) {
                        val created = androidx.compose.foundation.lazy.layout.m_2(
                            boundsState, boundsInfo, reverse, layoutDirection, orientation
                        )
                        composerImpl.d0(created)
                        boundsModifier = created
                    }
                    layoutModifier = layoutModifier.h(boundsModifier as androidx.compose.foundation.lazy.layout.m_2)
                    composerImpl.q(false)
                }
                androidx.compose.foundation.lazy.layout.Q_2.a(
                    itemProviderProperty,
                    androidx.compose.foundation.q.n(
                        layoutModifier.h(state.m.i), state, orientation, scrollEnabled, reverse, flingBehavior, state.f, composerImpl
                    ),
                    state.o,
                    measure,
                    composerImpl,
                    0,
                    0
                )
            }
            // The restart lambda receives itemCount after defaulting, together with the original
            // defaults mask, so a restart resolves defaults the same way again.
            val scope = composerImpl.s()
            if (scope != null) {
                scope.d = androidx.compose.foundation.lazy.s_2(
                    modifier, state, contentPadding, reverse, vertical, flingBehavior, scrollEnabled, itemCount,
                    usedHorizontalAlignment, usedVerticalArrangement, usedVerticalAlignment, usedHorizontalArrangement,
                    content, changed, changed1, defaults
                )
            }
        }

        fun mergeIconTextRow(base: MLIconTextItemUIModel, updates: MLIconTextItemUIModel): MLIconTextItemUIModel {
            return MLIconTextItemUIModel(
                primaryTextUIModel = updates.primaryTextUIModel?.let { u -> base.primaryTextUIModel?.let { mergeTextStyle(it, u) } ?: u } ?: base.primaryTextUIModel,
                leadingIconUIModel = updates.leadingIconUIModel?.let { u -> base.leadingIconUIModel?.let { mergeImageOptions(it, u) } ?: u } ?: base.leadingIconUIModel,
                dividerUIModel = updates.dividerUIModel?.let { u -> base.dividerUIModel?.let { mergeSpacing(it, u) } ?: u } ?: base.dividerUIModel,
                paddingInDp = updates.paddingInDp?.let { u -> base.paddingInDp?.let { mergePadding(it, u) } ?: u } ?: base.paddingInDp,
                marginInDp = updates.marginInDp?.let { u -> base.marginInDp?.let { mergeInsets(it, u) } ?: u } ?: base.marginInDp,
                background = updates.background ?: base.background
            )
        }

        /**
         * Provides entry as the value of three composition locals, the local lifecycle owner among
         * them, around content that is built with stateHolder.
         */
        fun provideEntryOwners(
            entry: androidx.navigation.l_2,
            stateHolder: androidx.compose.runtime.saveable.g_2,
            content: (Any?, Any?) -> Any?,
            composer: androidx.compose.runtime.p_2,
            changed: Int
        ) {
            val composerImpl = composer as androidx.compose.runtime.t_2
            composerImpl.V(-1579360880)
            u_2.b(
                arrayOf(
                    Q0.b_2.a.c(entry),
                    androidx.compose.ui.platform.LocalLifecycleOwner.provides(entry),
                    androidx.compose.ui.platform.LocalSavedStateRegistryOwner.provides(entry)
                ),
                androidx.compose.runtime.internal.e_2.b(
                    composerImpl, -52928304, androidx.navigation.compose.t_2(stateHolder, content, changed)
                ),
                composerImpl,
                56
            )
            val scope = composerImpl.s()
            if (scope != null) {
                scope.d = androidx.navigation.compose.u_2(entry, stateHolder, content, changed)
            }
        }

        fun mergeIconTextWithButtonRow(base: MLIconTextWithButtonItemUIModel, updates: MLIconTextWithButtonItemUIModel): MLIconTextWithButtonItemUIModel {
            return MLIconTextWithButtonItemUIModel(
                primaryTextUIModel = updates.primaryTextUIModel?.let { u -> base.primaryTextUIModel?.let { mergeTextStyle(it, u) } ?: u } ?: base.primaryTextUIModel,
                leadingIconUIModel = updates.leadingIconUIModel?.let { u -> base.leadingIconUIModel?.let { mergeImageOptions(it, u) } ?: u } ?: base.leadingIconUIModel,
                trailingActionButtonUIModel = updates.trailingActionButtonUIModel?.let { u -> base.trailingActionButtonUIModel?.let { mergeSurface(it, u) } ?: u } ?: base.trailingActionButtonUIModel,
                dividerUIModel = updates.dividerUIModel?.let { u -> base.dividerUIModel?.let { mergeSpacing(it, u) } ?: u } ?: base.dividerUIModel,
                paddingInDp = updates.paddingInDp?.let { u -> base.paddingInDp?.let { mergePadding(it, u) } ?: u } ?: base.paddingInDp,
                marginInDp = updates.marginInDp?.let { u -> base.marginInDp?.let { mergeInsets(it, u) } ?: u } ?: base.marginInDp,
                background = updates.background ?: base.background
            )
        }

        /**
         * Gets the a_2 view model from the nearest ViewModelStoreOwner and lets stateHolder
         * provide content with holderViewModel.b. Throws IllegalStateException when no owner is
         * provided.
         */
        fun saveableStateProvider(
            stateHolder: androidx.compose.runtime.saveable.g_2,
            content: (Any?, Any?) -> Any?,
            composer: androidx.compose.runtime.p_2,
            changed: Int
        ) {
            val composerImpl = composer as androidx.compose.runtime.t_2
            composerImpl.V(1211832233)
            composerImpl.U(1729797275)
            val owner: n0_2 = Q0.b_2.a(composerImpl)
                ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            // Owners that are k_2 supply their own default creation extras. Any other owner uses
            // P0.a_2.b.
            val extras = if (owner is androidx.lifecycle.k_2) owner.getDefaultViewModelCreationExtras() else P0.a_2.b
            composerImpl.U(-1566358618)
            val viewModel: h0_2 = P6.K_2.z(owner, androidx.navigation.compose.a_2::class, null, null, extras)
            composerImpl.q(false)
            composerImpl.q(false)
            val holderViewModel = viewModel as androidx.navigation.compose.a_2
            // Reassigned on every composition and held weakly, so the view model does not keep
            // stateHolder reachable on its own.
            holderViewModel.c = WeakReference(stateHolder)
            // Passes on the caller's content group (0x70) plus the fixed bits 0x208.
            stateHolder.f(holderViewModel.b, content, composerImpl, (changed and 0x70) or 0x208)
            val scope = composerImpl.s()
            if (scope != null) {
                scope.d = androidx.navigation.compose.v_2(stateHolder, content, changed)
            }
        }

        fun mergeIconTextWithSwitchRow(base: MLIconTextWithSwitchItemUIModel, updates: MLIconTextWithSwitchItemUIModel): MLIconTextWithSwitchItemUIModel {
            return MLIconTextWithSwitchItemUIModel(
                primaryTextUIModel = updates.primaryTextUIModel?.let { u -> base.primaryTextUIModel?.let { mergeTextStyle(it, u) } ?: u } ?: base.primaryTextUIModel,
                leadingIconUIModel = updates.leadingIconUIModel?.let { u -> base.leadingIconUIModel?.let { mergeImageOptions(it, u) } ?: u } ?: base.leadingIconUIModel,
                trailingSwitchUIModel = updates.trailingSwitchUIModel?.let { u -> base.trailingSwitchUIModel?.let { mergeCard(it, u) } ?: u } ?: base.trailingSwitchUIModel,
                dividerUIModel = updates.dividerUIModel?.let { u -> base.dividerUIModel?.let { mergeSpacing(it, u) } ?: u } ?: base.dividerUIModel,
                paddingInDp = updates.paddingInDp?.let { u -> base.paddingInDp?.let { mergePadding(it, u) } ?: u } ?: base.paddingInDp,
                marginInDp = updates.marginInDp?.let { u -> base.marginInDp?.let { mergeInsets(it, u) } ?: u } ?: base.marginInDp,
                background = updates.background ?: base.background
            )
        }

        /**
         * Copies value parameters onto newOwner with new types, paired by position. zip stops at
         * the shorter list, so surplus types or parameters are dropped. Index, annotations, name,
         * default flag, A and B flags, and source come from the old parameter.
         */
        fun copyValueParameters(
            newValueParameterTypes: ArrayList<*>,
            oldValueParameters: List<*>,
            newOwner: kotlin.reflect.jvm.internal.impl.descriptors.b_2
        ): ArrayList<d0_2> {
            val pairs = newValueParameterTypes.zip(oldValueParameters)
            val copied = ArrayList<d0_2>(pairs.size)
            for (pair in pairs) {
                val type = pair.first as kotlin.reflect.jvm.internal.impl.types.E_2
                val oldParameter = pair.second as l0_2
                val oldImpl = oldParameter as d0_2
                val index = oldImpl.y
                val annotations = (oldParameter as T1.a_2).getAnnotations()
                val name = (oldParameter as kotlin.reflect.jvm.internal.impl.descriptors.impl.q).getName()
                val declaresDefault = oldImpl.X0()
                // Recomputed from the new type and newOwner only when the old parameter had C.
                // Otherwise it stays null.
                val varargElementType = if (oldImpl.C != null) l7.d_2.j(newOwner).h().f(type) else null
                val source = (oldParameter as kotlin.reflect.jvm.internal.impl.descriptors.impl.r_2).c()
                val isCrossinline = oldImpl.A
                val isNoinline = oldImpl.B
                copied.add(
                    d0_2(
                        newOwner, null, index, annotations, name, type, declaresDefault, isCrossinline, isNoinline,
                        varargElementType, source
                    )
                )
            }
            return copied
        }

        /**
         * Each item kind, plain and selected, is merged by its own function.
         */
        fun mergeSegment(base: MLUIModel, updates: MLUIModel): MLUIModel {
            return MLUIModel(
                dualTextItemUIModel = updates.dualTextItemUIModel?.let { u -> base.dualTextItemUIModel?.let { mergeDualTextRow(it, u) } ?: u } ?: base.dualTextItemUIModel,
                dualTextWithButtonItemUIModel = updates.dualTextWithButtonItemUIModel?.let { u -> base.dualTextWithButtonItemUIModel?.let { mergeDualTextWithButtonRow(it, u) } ?: u } ?: base.dualTextWithButtonItemUIModel,
                dualTextWithSwitchItemUIModel = updates.dualTextWithSwitchItemUIModel?.let { u -> base.dualTextWithSwitchItemUIModel?.let { mergeDualTextWithSwitchRow(it, u) } ?: u } ?: base.dualTextWithSwitchItemUIModel,
                iconDualTextItemUIModel = updates.iconDualTextItemUIModel?.let { u -> base.iconDualTextItemUIModel?.let { mergeIconDualTextRow(it, u) } ?: u } ?: base.iconDualTextItemUIModel,
                iconDualTextWithButtonItemUIModel = updates.iconDualTextWithButtonItemUIModel?.let { u -> base.iconDualTextWithButtonItemUIModel?.let { mergeIconDualTextWithButtonRow(it, u) } ?: u } ?: base.iconDualTextWithButtonItemUIModel,
                iconDualTextWithSwitchItemUIModel = updates.iconDualTextWithSwitchItemUIModel?.let { u -> base.iconDualTextWithSwitchItemUIModel?.let { mergeIconDualTextWithSwitchRow(it, u) } ?: u } ?: base.iconDualTextWithSwitchItemUIModel,
                iconTextItemUIModel = updates.iconTextItemUIModel?.let { u -> base.iconTextItemUIModel?.let { mergeIconTextRow(it, u) } ?: u } ?: base.iconTextItemUIModel,
                iconTextWithButtonItemUIModel = updates.iconTextWithButtonItemUIModel?.let { u -> base.iconTextWithButtonItemUIModel?.let { mergeIconTextWithButtonRow(it, u) } ?: u } ?: base.iconTextWithButtonItemUIModel,
                iconTextWithSwitchItemUIModel = updates.iconTextWithSwitchItemUIModel?.let { u -> base.iconTextWithSwitchItemUIModel?.let { mergeIconTextWithSwitchRow(it, u) } ?: u } ?: base.iconTextWithSwitchItemUIModel,
                textItemUIModel = updates.textItemUIModel?.let { u -> base.textItemUIModel?.let { mergeTextRow(it, u) } ?: u } ?: base.textItemUIModel,
                textWithButtonItemUIModel = updates.textWithButtonItemUIModel?.let { u -> base.textWithButtonItemUIModel?.let { mergeTextWithButtonRow(it, u) } ?: u } ?: base.textWithButtonItemUIModel,
                textWithSwitchItemUIModel = updates.textWithSwitchItemUIModel?.let { u -> base.textWithSwitchItemUIModel?.let { mergeTextWithSwitchRow(it, u) } ?: u } ?: base.textWithSwitchItemUIModel,
                dualTextItemSelectedUIModel = updates.dualTextItemSelectedUIModel?.let { u -> base.dualTextItemSelectedUIModel?.let { mergeDualTextItem(it, u) } ?: u } ?: base.dualTextItemSelectedUIModel,
                dualTextWithButtonItemSelectedUIModel = updates.dualTextWithButtonItemSelectedUIModel?.let { u -> base.dualTextWithButtonItemSelectedUIModel?.let { mergeDualTextWithButtonItem(it, u) } ?: u } ?: base.dualTextWithButtonItemSelectedUIModel,
                dualTextWithSwitchItemSelectedUIModel = updates.dualTextWithSwitchItemSelectedUIModel?.let { u -> base.dualTextWithSwitchItemSelectedUIModel?.let { mergeDualTextWithSwitchItem(it, u) } ?: u } ?: base.dualTextWithSwitchItemSelectedUIModel,
                iconDualTextItemSelectedUIModel = updates.iconDualTextItemSelectedUIModel?.let { u -> base.iconDualTextItemSelectedUIModel?.let { mergeIconDualTextItem(it, u) } ?: u } ?: base.iconDualTextItemSelectedUIModel,
                iconDualTextWithButtonItemSelectedUIModel = updates.iconDualTextWithButtonItemSelectedUIModel?.let { u -> base.iconDualTextWithButtonItemSelectedUIModel?.let { mergeIconDualTextWithButtonItem(it, u) } ?: u } ?: base.iconDualTextWithButtonItemSelectedUIModel,
                iconDualTextWithSwitchItemSelectedUIModel = updates.iconDualTextWithSwitchItemSelectedUIModel?.let { u -> base.iconDualTextWithSwitchItemSelectedUIModel?.let { mergeIconDualTextWithSwitchItem(it, u) } ?: u } ?: base.iconDualTextWithSwitchItemSelectedUIModel,
                iconTextItemSelectedUIModel = updates.iconTextItemSelectedUIModel?.let { u -> base.iconTextItemSelectedUIModel?.let { mergeIconTextItem(it, u) } ?: u } ?: base.iconTextItemSelectedUIModel,
                iconTextWithButtonItemSelectedUIModel = updates.iconTextWithButtonItemSelectedUIModel?.let { u -> base.iconTextWithButtonItemSelectedUIModel?.let { mergeIconTextWithButtonItem(it, u) } ?: u } ?: base.iconTextWithButtonItemSelectedUIModel,
                iconTextWithSwitchItemSelectedUIModel = updates.iconTextWithSwitchItemSelectedUIModel?.let { u -> base.iconTextWithSwitchItemSelectedUIModel?.let { mergeIconTextWithSwitchItem(it, u) } ?: u } ?: base.iconTextWithSwitchItemSelectedUIModel,
                textItemSelectedUIModel = updates.textItemSelectedUIModel?.let { u -> base.textItemSelectedUIModel?.let { mergeTextItem(it, u) } ?: u } ?: base.textItemSelectedUIModel,
                textWithButtonItemSelectedUIModel = updates.textWithButtonItemSelectedUIModel?.let { u -> base.textWithButtonItemSelectedUIModel?.let { mergeTextWithButtonItem(it, u) } ?: u } ?: base.textWithButtonItemSelectedUIModel,
                textWithSwitchItemSelectedUIModel = updates.textWithSwitchItemSelectedUIModel?.let { u -> base.textWithSwitchItemSelectedUIModel?.let { mergeTextWithSwitchItem(it, u) } ?: u } ?: base.textWithSwitchItemSelectedUIModel
            )
        }

        /**
         * Deletes the children of directory, not directory itself. A missing directory counts as
         * already empty.
         */
        fun deleteRecursively(fileSystem: okio.s_2, directory: H_2) {
            val children = try {
                fileSystem.list(directory)
            } catch (e: FileNotFoundException) {
                return
            }
            var firstError: IOException? = null
            for (child in children) {
                try {
                    // A child for which metadata(child).b holds is emptied by the recursive call
                    // before delete runs on it. An IOException from metadata skips both steps for
                    // that child.
                    if (fileSystem.metadata(child).b) {
                        deleteRecursively(fileSystem, child)
                    }
                    fileSystem.delete(child)
                } catch (e: IOException) {
                    // An error does not stop the loop: every remaining child is still attempted.
                    // Only the first IOException is rethrown at the end, and later ones are
                    // dropped.
                    if (firstError == null) {
                        firstError = e
                    }
                }
            }
            val error = firstError
            if (error != null) {
                throw error
            }
        }

        fun mergeTextRow(base: MLTextItemUIModel, updates: MLTextItemUIModel): MLTextItemUIModel {
            return MLTextItemUIModel(
                primaryTextUIModel = updates.primaryTextUIModel?.let { u -> base.primaryTextUIModel?.let { mergeTextStyle(it, u) } ?: u } ?: base.primaryTextUIModel,
                dividerUIModel = updates.dividerUIModel?.let { u -> base.dividerUIModel?.let { mergeSpacing(it, u) } ?: u } ?: base.dividerUIModel,
                paddingInDp = updates.paddingInDp?.let { u -> base.paddingInDp?.let { mergePadding(it, u) } ?: u } ?: base.paddingInDp,
                marginInDp = updates.marginInDp?.let { u -> base.marginInDp?.let { mergeInsets(it, u) } ?: u } ?: base.marginInDp,
                background = updates.background ?: base.background
            )
        }

        fun mergeTextWithButtonRow(base: MLTextWithButtonItemUIModel, updates: MLTextWithButtonItemUIModel): MLTextWithButtonItemUIModel {
            return MLTextWithButtonItemUIModel(
                primaryTextUIModel = updates.primaryTextUIModel?.let { u -> base.primaryTextUIModel?.let { mergeTextStyle(it, u) } ?: u } ?: base.primaryTextUIModel,
                trailingActionButtonUIModel = updates.trailingActionButtonUIModel?.let { u -> base.trailingActionButtonUIModel?.let { mergeSurface(it, u) } ?: u } ?: base.trailingActionButtonUIModel,
                dividerUIModel = updates.dividerUIModel?.let { u -> base.dividerUIModel?.let { mergeSpacing(it, u) } ?: u } ?: base.dividerUIModel,
                paddingInDp = updates.paddingInDp?.let { u -> base.paddingInDp?.let { mergePadding(it, u) } ?: u } ?: base.paddingInDp,
                marginInDp = updates.marginInDp?.let { u -> base.marginInDp?.let { mergeInsets(it, u) } ?: u } ?: base.marginInDp,
                background = updates.background ?: base.background
            )
        }

        fun equalsInt(first: Int, second: Int): Boolean {
            return first == second
        }

        fun mergeTextWithSwitchRow(base: MLTextWithSwitchItemUIModel, updates: MLTextWithSwitchItemUIModel): MLTextWithSwitchItemUIModel {
            return MLTextWithSwitchItemUIModel(
                primaryTextUIModel = updates.primaryTextUIModel?.let { u -> base.primaryTextUIModel?.let { mergeTextStyle(it, u) } ?: u } ?: base.primaryTextUIModel,
                trailingSwitchUIModel = updates.trailingSwitchUIModel?.let { u -> base.trailingSwitchUIModel?.let { mergeCard(it, u) } ?: u } ?: base.trailingSwitchUIModel,
                dividerUIModel = updates.dividerUIModel?.let { u -> base.dividerUIModel?.let { mergeSpacing(it, u) } ?: u } ?: base.dividerUIModel,
                paddingInDp = updates.paddingInDp?.let { u -> base.paddingInDp?.let { mergePadding(it, u) } ?: u } ?: base.paddingInDp,
                marginInDp = updates.marginInDp?.let { u -> base.marginInDp?.let { mergeInsets(it, u) } ?: u } ?: base.marginInDp,
                background = updates.background ?: base.background
            )
        }

        /**
         * Renders bytes with C-style escapes. Quote, apostrophe and backslash get a backslash.
         * Bytes 7 to 13 get their letter escape. Printable ASCII 32..126 is copied as is.
         * Everything else becomes a three-digit octal escape. For example, bytes 65, 10, 0 give
         * A\n\000.
         */
        fun escapeBytes(bytes: com.google.crypto.tink.shaded.protobuf.i): String {
            val builder = StringBuilder(bytes.size())
            for (index in 0 until bytes.size()) {
                val value = bytes.i(index).toInt()
                when (value) {
                    34 -> builder.append("\\\"")
                    39 -> builder.append("\\'")
                    92 -> builder.append("\\\\")
                    7 -> builder.append("\\a")
                    8 -> builder.append("\\b")
                    9 -> builder.append("\\t")
                    10 -> builder.append("\\n")
                    11 -> builder.append("\\v")
                    12 -> builder.append("\\f")
                    13 -> builder.append("\\r")
                    else -> {
                        if (value >= 32 && value <= 126) {
                            builder.append(value.toChar())
                        } else {
                            // Octal escape of the byte
                            builder.append('\\')
                            // The masks keep only the low eight bits, so every escape has exactly
                            // three digits. 27 gives \033, and byte 0xC8 gives \310 whether it
                            // arrives as 200 or -56.
                            builder.append((((value ushr 6) and 3) + 48).toChar())
                            builder.append((((value ushr 3) and 7) + 48).toChar())
                            builder.append(((value and 7) + 48).toChar())
                        }
                    }
                }
            }
            return builder.toString()
        }

        fun mergeDualTextItem(base: MLDualTextItemSelectedUIModel, updates: MLDualTextItemSelectedUIModel): MLDualTextItemSelectedUIModel {
            return MLDualTextItemSelectedUIModel(
                primaryTextUIModel = updates.primaryTextUIModel?.let { u -> base.primaryTextUIModel?.let { mergeTextStyle(it, u) } ?: u } ?: base.primaryTextUIModel,
                secondaryTextUIModel = updates.secondaryTextUIModel?.let { u -> base.secondaryTextUIModel?.let { mergeTextStyle(it, u) } ?: u } ?: base.secondaryTextUIModel,
                background = updates.background ?: base.background
            )
        }

        fun findClass(
            module: kotlin.reflect.jvm.internal.impl.descriptors.A_2,
            classId: i7.b_2
        ): kotlin.reflect.jvm.internal.impl.descriptors.f_2? {
            val classifier = findClassifier(module, classId)
            return classifier as? kotlin.reflect.jvm.internal.impl.descriptors.f_2
        }

        fun mergeDualTextWithButtonItem(base: MLDualTextWithButtonItemSelectedUIModel, updates: MLDualTextWithButtonItemSelectedUIModel): MLDualTextWithButtonItemSelectedUIModel {
            return MLDualTextWithButtonItemSelectedUIModel(
                primaryTextUIModel = updates.primaryTextUIModel?.let { u -> base.primaryTextUIModel?.let { mergeTextStyle(it, u) } ?: u } ?: base.primaryTextUIModel,
                secondaryTextUIModel = updates.secondaryTextUIModel?.let { u -> base.secondaryTextUIModel?.let { mergeTextStyle(it, u) } ?: u } ?: base.secondaryTextUIModel,
                trailingActionButtonUIModel = updates.trailingActionButtonUIModel?.let { u -> base.trailingActionButtonUIModel?.let { mergeSurface(it, u) } ?: u } ?: base.trailingActionButtonUIModel,
                background = updates.background ?: base.background
            )
        }

        /**
         * Looks up the first name segment of classId in the package scope, then walks the nested
         * names one by one. Returns null when a segment is missing or when an outer segment is not
         * f_2. A single-segment id can return any classifier kind, and findClass then narrows the
         * result to f_2.
         */
        fun findClassifier(
            module: kotlin.reflect.jvm.internal.impl.descriptors.A_2,
            classId: i7.b_2
        ): kotlin.reflect.jvm.internal.impl.descriptors.i? {
            androidx.work.x_2.u(module.n0(kotlin.reflect.jvm.internal.impl.resolve.p_2.a))
            val packageFqName = classId.g()
            val packageView = module.C0(packageFqName)
            val segments = classId.h().a.e()
            val memberScope = (packageView as D_2).z
            val topLevelName = segments.first() as i7.f_2
            val location = Y6.b_2.FROM_DESERIALIZATION
            var result: kotlin.reflect.jvm.internal.impl.descriptors.i = memberScope.b(topLevelName, location) ?: return null
            // Walk down the nested class names
            for (name in segments.subList(1, segments.size)) {
                if (result !is kotlin.reflect.jvm.internal.impl.descriptors.f_2) {
                    return null
                }
                val scope = result.e0()
                val nested = scope.b(name as i7.f_2, location)
                result = (nested as? kotlin.reflect.jvm.internal.impl.descriptors.f_2) ?: return null
            }
            return result
        }

        fun mergeDualTextWithSwitchItem(base: MLDualTextWithSwitchItemSelectedUIModel, updates: MLDualTextWithSwitchItemSelectedUIModel): MLDualTextWithSwitchItemSelectedUIModel {
            return MLDualTextWithSwitchItemSelectedUIModel(
                primaryTextUIModel = updates.primaryTextUIModel?.let { u -> base.primaryTextUIModel?.let { mergeTextStyle(it, u) } ?: u } ?: base.primaryTextUIModel,
                secondaryTextUIModel = updates.secondaryTextUIModel?.let { u -> base.secondaryTextUIModel?.let { mergeTextStyle(it, u) } ?: u } ?: base.secondaryTextUIModel,
                trailingSwitchUIModel = updates.trailingSwitchUIModel?.let { u -> base.trailingSwitchUIModel?.let { mergeCard(it, u) } ?: u } ?: base.trailingSwitchUIModel,
                background = updates.background ?: base.background
            )
        }

        /**
         * Never returns null. An unresolved id goes to notFoundClasses.a, together with a list
         * built by following t_2 from classId until it yields null and mapping each step through
         * u_2.
         */
        fun findClassOrNotFound(
            module: kotlin.reflect.jvm.internal.impl.descriptors.A_2,
            classId: i7.b_2,
            notFoundClasses: kotlin.reflect.jvm.internal.impl.descriptors.G_2
        ): kotlin.reflect.jvm.internal.impl.descriptors.f_2 {
            val found = findClass(module, classId)
            if (found != null) {
                return found
            }
            return notFoundClasses.a(
                classId,
                generateSequence(classId, kotlin.reflect.jvm.internal.impl.descriptors.t_2.INSTANCE)
                    .map(kotlin.reflect.jvm.internal.impl.descriptors.u_2.INSTANCE)
                    .toList()
            )
        }

        fun mergeIconDualTextItem(base: MLIconDualTextItemSelectedUIModel, updates: MLIconDualTextItemSelectedUIModel): MLIconDualTextItemSelectedUIModel {
            return MLIconDualTextItemSelectedUIModel(
                primaryTextUIModel = updates.primaryTextUIModel?.let { u -> base.primaryTextUIModel?.let { mergeTextStyle(it, u) } ?: u } ?: base.primaryTextUIModel,
                secondaryTextUIModel = updates.secondaryTextUIModel?.let { u -> base.secondaryTextUIModel?.let { mergeTextStyle(it, u) } ?: u } ?: base.secondaryTextUIModel,
                leadingIconUIModel = updates.leadingIconUIModel?.let { u -> base.leadingIconUIModel?.let { mergeImageOptions(it, u) } ?: u } ?: base.leadingIconUIModel,
                background = updates.background ?: base.background
            )
        }

        fun unsupportedSaveMessage(value: Any?): String {
            return "$value cannot be saved using the current SaveableStateRegistry. The default implementation only supports types which can be stored inside the Bundle. Please consider implementing a custom Saver for this class and pass it to rememberSaveable()."
        }

        fun mergeIconDualTextWithButtonItem(base: MLIconDualTextWithButtonItemSelectedUIModel, updates: MLIconDualTextWithButtonItemSelectedUIModel): MLIconDualTextWithButtonItemSelectedUIModel {
            return MLIconDualTextWithButtonItemSelectedUIModel(
                primaryTextUIModel = updates.primaryTextUIModel?.let { u -> base.primaryTextUIModel?.let { mergeTextStyle(it, u) } ?: u } ?: base.primaryTextUIModel,
                secondaryTextUIModel = updates.secondaryTextUIModel?.let { u -> base.secondaryTextUIModel?.let { mergeTextStyle(it, u) } ?: u } ?: base.secondaryTextUIModel,
                leadingIconUIModel = updates.leadingIconUIModel?.let { u -> base.leadingIconUIModel?.let { mergeImageOptions(it, u) } ?: u } ?: base.leadingIconUIModel,
                trailingActionButtonUIModel = updates.trailingActionButtonUIModel?.let { u -> base.trailingActionButtonUIModel?.let { mergeSurface(it, u) } ?: u } ?: base.trailingActionButtonUIModel,
                background = updates.background ?: base.background
            )
        }

        /**
         * Maps only the action to a source type; extras are ignored. An OPEN_DIAL_SCREEN intent
         * with any other action stays UNKNOWN, as does VIEW without tel data.
         */
        fun dialSourceOf(intent: Intent?): DialSource {
            var source = DialSourceType.UNKNOWN
            if (intent == null) {
                return source
            }
            if (intent.action == "android.intent.action.CALL") {
                source = DialSourceType.CALL
            } else if (intent.action == "android.intent.action.DIAL") {
                source = DialSourceType.DIAL
            } else if (intent.action == "android.intent.action.VIEW") {
                val data = intent.data
                if (data?.scheme == "tel") {
                    source = DialSourceType.TEL_VIEW
                }
            }
            return source
        }

        fun mergeIconDualTextWithSwitchItem(base: MLIconDualTextWithSwitchItemSelectedUIModel, updates: MLIconDualTextWithSwitchItemSelectedUIModel): MLIconDualTextWithSwitchItemSelectedUIModel {
            return MLIconDualTextWithSwitchItemSelectedUIModel(
                primaryTextUIModel = updates.primaryTextUIModel?.let { u -> base.primaryTextUIModel?.let { mergeTextStyle(it, u) } ?: u } ?: base.primaryTextUIModel,
                secondaryTextUIModel = updates.secondaryTextUIModel?.let { u -> base.secondaryTextUIModel?.let { mergeTextStyle(it, u) } ?: u } ?: base.secondaryTextUIModel,
                leadingIconUIModel = updates.leadingIconUIModel?.let { u -> base.leadingIconUIModel?.let { mergeImageOptions(it, u) } ?: u } ?: base.leadingIconUIModel,
                trailingSwitchUIModel = updates.trailingSwitchUIModel?.let { u -> base.trailingSwitchUIModel?.let { mergeCard(it, u) } ?: u } ?: base.trailingSwitchUIModel,
                background = updates.background ?: base.background
            )
        }

        fun createComposeView(
            context: Context,
            lifecycle: androidx.lifecycle.q,
            content: androidx.compose.runtime.internal.d_2
        ): ComposeView {
            val view = ComposeView(context)
            view.setViewCompositionStrategy(z1_2(lifecycle, 1))
            val wrapper = ContentWrapper(content)
            view.setContent(androidx.compose.runtime.internal.d_2(17743300, wrapper, true))
            return view
        }

        fun mergeIconTextItem(base: MLIconTextItemSelectedUIModel, updates: MLIconTextItemSelectedUIModel): MLIconTextItemSelectedUIModel {
            return MLIconTextItemSelectedUIModel(
                background = updates.background ?: base.background,
                leadingIconUIModel = updates.leadingIconUIModel?.let { u -> base.leadingIconUIModel?.let { mergeImageOptions(it, u) } ?: u } ?: base.leadingIconUIModel,
                primaryTextUIModel = updates.primaryTextUIModel?.let { u -> base.primaryTextUIModel?.let { mergeTextStyle(it, u) } ?: u } ?: base.primaryTextUIModel
            )
        }

        fun mergeIconTextWithButtonItem(base: MLIconTextWithButtonItemSelectedUIModel, updates: MLIconTextWithButtonItemSelectedUIModel): MLIconTextWithButtonItemSelectedUIModel {
            return MLIconTextWithButtonItemSelectedUIModel(
                primaryTextUIModel = updates.primaryTextUIModel?.let { u -> base.primaryTextUIModel?.let { mergeTextStyle(it, u) } ?: u } ?: base.primaryTextUIModel,
                leadingIconUIModel = updates.leadingIconUIModel?.let { u -> base.leadingIconUIModel?.let { mergeImageOptions(it, u) } ?: u } ?: base.leadingIconUIModel,
                trailingActionButtonUIModel = updates.trailingActionButtonUIModel?.let { u -> base.trailingActionButtonUIModel?.let { mergeSurface(it, u) } ?: u } ?: base.trailingActionButtonUIModel,
                background = updates.background ?: base.background
            )
        }

        /**
         * A DIAL_NUMBER extra wins whenever present, even on intents that isDialIntent rejects.
         * Otherwise tel data is used only for intents isDialIntent accepts, so a CALL with tel
         * data and no OPEN_DIAL_SCREEN extra gives "". For example, VIEW with tel:12345 gives
         * "12345".
         */
        fun dialNumberOf(intent: Intent?): String {
            var number = ""
            if (intent == null) {
                return ""
            }
            val stringExtra = intent.getStringExtra("DIAL_NUMBER")
            if (stringExtra != null) {
                return stringExtra
            }
            val data = intent.data
            // schemeSpecificPart is the decoded part, so %2B arrives as '+'.
            if (data?.scheme == "tel" && isDialIntent(intent)) {
                val part = intent.data?.schemeSpecificPart
                if (part != null) {
                    number = part
                }
            }
            return number
        }

        fun mergeIconTextWithSwitchItem(base: MLIconTextWithSwitchItemSelectedUIModel, updates: MLIconTextWithSwitchItemSelectedUIModel): MLIconTextWithSwitchItemSelectedUIModel {
            return MLIconTextWithSwitchItemSelectedUIModel(
                primaryTextUIModel = updates.primaryTextUIModel?.let { u -> base.primaryTextUIModel?.let { mergeTextStyle(it, u) } ?: u } ?: base.primaryTextUIModel,
                leadingIconUIModel = updates.leadingIconUIModel?.let { u -> base.leadingIconUIModel?.let { mergeImageOptions(it, u) } ?: u } ?: base.leadingIconUIModel,
                trailingSwitchUIModel = updates.trailingSwitchUIModel?.let { u -> base.trailingSwitchUIModel?.let { mergeCard(it, u) } ?: u } ?: base.trailingSwitchUIModel,
                background = updates.background ?: base.background
            )
        }

        /**
         * Resolves one axis. A param of -2 maps straight to coil.size.b_2.x. Otherwise the param
         * minus padding is used if positive, then the view size minus padding if positive, else
         * null. For example, param 200 with padding 16 gives 184, and param -1 with view 300 and
         * padding 16 gives 284.
         */
        fun dimensionOf(paramSize: Int, viewSize: Int, paddingSize: Int): J_2? {
            // Checked before padding is subtracted, so padding never affects this case.
            if (paramSize == -2) {
                return coil.size.b_2.x
            }
            val insetParamSize = paramSize - paddingSize
            if (insetParamSize > 0) {
                return coil.size.a_2(insetParamSize)
            }
            val insetViewSize = viewSize - paddingSize
            if (insetViewSize > 0) {
                return coil.size.a_2(insetViewSize)
            }
            return null
        }

        fun mergeTextItem(base: MLTextItemSelectedUIModel, updates: MLTextItemSelectedUIModel): MLTextItemSelectedUIModel {
            return MLTextItemSelectedUIModel(
                background = updates.background ?: base.background,
                primaryTextUIModel = updates.primaryTextUIModel?.let { u -> base.primaryTextUIModel?.let { mergeTextStyle(it, u) } ?: u } ?: base.primaryTextUIModel
            )
        }

        /**
         * The result must be an Int; any other value makes the cast throw.
         */
        fun resolveDrawableValue(phoneFocusDrawable: N1.a_2): Int {
            return E3.e_2().l(phoneFocusDrawable) as Int
        }

        fun mergeTextWithButtonItem(base: MLTextWithButtonItemSelectedUIModel, updates: MLTextWithButtonItemSelectedUIModel): MLTextWithButtonItemSelectedUIModel {
            return MLTextWithButtonItemSelectedUIModel(
                primaryTextUIModel = updates.primaryTextUIModel?.let { u -> base.primaryTextUIModel?.let { mergeTextStyle(it, u) } ?: u } ?: base.primaryTextUIModel,
                trailingActionButtonUIModel = updates.trailingActionButtonUIModel?.let { u -> base.trailingActionButtonUIModel?.let { mergeSurface(it, u) } ?: u } ?: base.trailingActionButtonUIModel,
                background = updates.background ?: base.background
            )
        }

        /**
         * Reads the platform emoji consistency set through reflection, so a missing class or
         * method yields an empty set instead of failing. A null result, a result that is not a
         * Set, or any element that is not an IntArray also yields an empty set. The set comes back
         * only when every element passes.
         */
        fun emojiConsistencySet(): Set<*> {
            try {
                val result = Class.forName("android.text.EmojiConsistency").getMethod("getEmojiConsistencySet")
                    .invoke(null)
                    ?: return Collections.emptySet<Any>()
                val set = result as Set<*>
                for (item in set) {
                    if (item !is IntArray) {
                        return Collections.emptySet<Any>()
                    }
                }
                return set
            } catch (e: Throwable) {
                return Collections.emptySet<Any>()
            }
        }

        fun mergeTextWithSwitchItem(base: MLTextWithSwitchItemSelectedUIModel, updates: MLTextWithSwitchItemSelectedUIModel): MLTextWithSwitchItemSelectedUIModel {
            return MLTextWithSwitchItemSelectedUIModel(
                primaryTextUIModel = updates.primaryTextUIModel?.let { u -> base.primaryTextUIModel?.let { mergeTextStyle(it, u) } ?: u } ?: base.primaryTextUIModel,
                trailingSwitchUIModel = updates.trailingSwitchUIModel?.let { u -> base.trailingSwitchUIModel?.let { mergeCard(it, u) } ?: u } ?: base.trailingSwitchUIModel,
                background = updates.background ?: base.background
            )
        }

        /**
         * Picks an icon by extension, lowercased with the default locale. A trailing '.' gives an
         * empty extension and the fallback icon. "archive.tar.gz" is judged by "gz", and ".txt"
         * counts as txt.
         */
        fun fileIconRes(fileName: String): Int {
            val extension = fileName.substring(fileName.lastIndexOf('.') + 1)
            // Without a dot, lastIndexOf gives -1, so the substring starts at 0 and equals the
            // whole name.
            if (fileName == extension) {
                return 2131231385
            }
            return when (extension.lowercase(Locale.getDefault())) {
                "ppt", "pptx", "odp" -> 2131231388
                "xls", "sxc", "xlsx", "ods" -> 2131231392
                "jpg", "jpeg", "gif", "png", "tif", "raw", "bmp", "exif", "img", "psd", "svg" -> 2131231386
                "pdf" -> 2131231387
                "zip" -> 2131231393
                "txt", "rtf" -> 2131231389
                "mp3", "wav", "au", "m4p", "aiff", "aac", "wma", "amr", "ogg", "m4a" -> 2131231378
                "aaf", "avi", "mp4", "mkv", "swf", "m4v", "3gp", "mpeg", "mov", "wmv", "mpg" -> 2131231391
                "html", "java", "c", "php", "xml" -> 2131231379
                "ics" -> 2131231384
                else -> 2131231383
            }
        }

        /**
         * True when node.v is set and either the parent is missing, the parent's v is null, or
         * node.Q.b holds. A node whose v is null is never a root here.
         */
        fun isLayoutRootNode(node: androidx.compose.ui.node.O_2): Boolean {
            if (node.v != null) {
                val parent = node.s()
                if (parent?.v == null || node.Q.b) {
                    return true
                }
            }
            return false
        }

        /**
         * Finds the nearest k0_2 static scope up the superclass chain. It follows only the first
         * supertype whose classifier passes f_2.n with 1 or 3, skipping types for which
         * builtins.i.x holds. It recurses when that class's j0_2 scope is not k0_2, and returns
         * null when no supertype qualifies.
         */
        fun parentStaticScope(classDescriptor: kotlin.reflect.jvm.internal.impl.descriptors.f_2): k0_2? {
            var superClass: kotlin.reflect.jvm.internal.impl.descriptors.f_2? = null
            for (supertype in classDescriptor.g().g0().d()) {
                val type = supertype as kotlin.reflect.jvm.internal.impl.types.E_2
                if (kotlin.reflect.jvm.internal.impl.builtins.i.x(type)) {
                    continue
                }
                val classifier = type.g0().c()
                if (kotlin.reflect.jvm.internal.impl.resolve.f_2.n(classifier, 1) ||
                    kotlin.reflect.jvm.internal.impl.resolve.f_2.n(classifier, 3)
                ) {
                    superClass = classifier as kotlin.reflect.jvm.internal.impl.descriptors.f_2
                    break
                }
            }
            if (superClass == null) {
                return null
            }
            val staticScope = superClass.j0()
            return (staticScope as? k0_2) ?: parentStaticScope(superClass)
        }

        /**
         * Bit 0x100 selects the inline F and bit 0x200 the table entry G, inline first. With
         * neither bit set, the result is null.
         */
        fun optionalLinkedType(type: Q_2, typeTable: androidx.compose.ui.text.platform.h_2): Q_2? {
            val flags = type.v
            return if ((flags and 0x100) == 256) type.F else if ((flags and 0x200) == 512) typeTable.B(type.G) else null
        }

        /**
         * Returns the C0.b_2 stored under this view's tag, creating and storing one on first use,
         * so repeated calls share one instance per view. Anything else stored under that tag makes
         * the cast throw.
         */
        fun viewTagHolder(view: View): C0.b_2 {
            var holder = view.getTag(2131362401) as C0.b_2?
            if (holder == null) {
                holder = C0.b_2()
                view.setTag(2131362401, holder)
            }
            return holder
        }

        /**
         * Splits a header value on commas into items, each carrying the ';'-separated parameters
         * that follow its value. For example, "text/html; q=0.5, a" gives ("text/html", [q=0.5])
         * and ("a", []). Null input gives an empty list. A trailing comma adds no item, but an
         * empty segment between two commas, as in "a,,b", yields an item with an empty value.
         */
        fun parseHeaderValues(text: String?): List<*> {
            if (text == null) {
                return emptyList<Any>()
            }
            // Both lists are created lazily, so a header with no items or no parameters allocates
            // nothing, and emptyList() is returned in their place.
            val items = lazy(LazyThreadSafetyMode.NONE) { ArrayList<io.ktor.http.k_2>() }
            var start = 0
            while (start <= text.lastIndex) {
                val parameters = lazy(LazyThreadSafetyMode.NONE) { ArrayList<io.ktor.http.l_2>() }
                var valueEnd: Int? = null
                var position = start
                scan@ while (true) {
                    if (position <= text.lastIndex) {
                        val ch = text[position]
                        if (ch != ',') {
                            if (ch == ';') {
                                // Only the first ';' ends the item's value. Later ';' characters
                                // just separate parameters.
                                if (valueEnd == null) {
                                    valueEnd = position
                                }
                                position++
                                var cursor = position
                                while (true) {
                                    if (cursor > text.lastIndex) {
                                        // A parameter name that runs to the end of the text is
                                        // kept with an empty value.
                                        addParameter(parameters, text, position, cursor, "")
                                        break
                                    }
                                    val paramCh = text[cursor]
                                    if (paramCh == '=') {
                                        val valueStart = cursor + 1
                                        val parsed: Pair<Int, String>
                                        // An '=' as the last character gives an empty value.
                                        if (text.length == valueStart) {
                                            parsed = Pair(valueStart, "")
                                        } else if (text[valueStart] != '"') {
                                            var end = valueStart
                                            while (end <= text.lastIndex) {
                                                val c = text[end]
                                                if (c == ';' || c == ',') {
                                                    break
                                                }
                                                end++
                                            }
                                            parsed = Pair(end, trimmedSubstring(text, valueStart, end))
                                        } else {
                                            // Quoted value
                                            var index = cursor + 2
                                            // Scanning starts after the '=' and the opening quote,
                                            // so the surrounding quotes are not part of the value.
                                            val builder = StringBuilder()
                                            var quoted: Pair<Int, String>? = null
                                            while (index <= text.lastIndex) {
                                                val c = text[index]
                                                if (c == '"') {
                                                    val closeEnd = index + 1
                                                    var after = closeEnd
                                                    while (after < text.length && text[after] == ' ') {
                                                        after++
                                                    }
                                                    // A quote closes the value only when nothing but
                                                    // spaces comes before the next ';' or the end of the
                                                    // text. Any other quote is kept as an ordinary
                                                    // character.
                                                    if (after == text.length || text[after] == ';') {
                                                        quoted = Pair(closeEnd, builder.toString())
                                                        break
                                                    }
                                                }
                                                if (c == '\\' && index < text.lastIndex - 2) {
                                                    builder.append(text[index + 1])
                                                    index += 2
                                                    continue
                                                }
                                                builder.append(c)
                                                index++
                                            }
                                            // With no closing quote, the value keeps its leading
                                            // quote and runs to the end of the text.
                                            parsed = quoted ?: Pair(index, "\"" + builder.toString())
                                        }
                                        addParameter(parameters, text, position, cursor, parsed.second)
                                        position = parsed.first
                                        // The item scan resumes at the separator after the value,
                                        // so a ',' there closes the item.
                                        continue@scan
                                    }
                                    if (paramCh == ';' || paramCh == ',') {
                                        addParameter(parameters, text, position, cursor, "")
                                        break
                                    }
                                    cursor++
                                }
                                position = cursor
                                continue@scan
                            }
                            position++
                            continue@scan
                        }
                        // A comma closes the item. Its value ends at the first ';' if there was
                        // one, otherwise at the comma, and it is trimmed.
                        items.value.add(
                            io.ktor.http.k_2(
                                trimmedSubstring(text, start, valueEnd ?: position),
                                if (parameters.isInitialized()) parameters.value else emptyList()
                            )
                        )
                        position++
                    } else {
                        // The end of the text closes the last item the same way. Position stays at
                        // the text length, which ends the outer loop.
                        items.value.add(
                            io.ktor.http.k_2(
                                trimmedSubstring(text, start, valueEnd ?: position),
                                if (parameters.isInitialized()) parameters.value else emptyList()
                            )
                        )
                    }
                    start = position
                    break
                }
            }
            return if (items.isInitialized()) items.value else emptyList<Any>()
        }

        /**
         * Builds a size from a view target's layout params and current size. Returns null when
         * either axis cannot be resolved, and the height is never read when the width fails.
         * Padding is subtracted only when viewTarget.b is true.
         */
        fun viewSizeOf(target: coil.size.j_2): coil.size.f_2? {
            val viewTarget = target as coil.size.e_2
            val layoutParams = viewTarget.a.layoutParams
            // Missing layout params are treated as -1, which falls through to the view's current
            // width.
            val widthParam = layoutParams?.width ?: -1
            val view = viewTarget.a
            val width = view.width
            val horizontalPadding = if (viewTarget.b) view.paddingLeft + view.paddingRight else 0
            val resolvedWidth = dimensionOf(widthParam, width, horizontalPadding) ?: return null
            val heightView = viewTarget.a
            val heightParam = heightView.layoutParams?.height ?: -1
            val height = heightView.height
            val verticalPadding = if (viewTarget.b) heightView.paddingTop + heightView.paddingBottom else 0
            val resolvedHeight = dimensionOf(heightParam, height, verticalPadding) ?: return null
            return coil.size.f_2(resolvedWidth, resolvedHeight)
        }

        fun addParameter(
            parameters: Lazy<ArrayList<io.ktor.http.l_2>>,
            text: String,
            start: Int,
            end: Int,
            value: String
        ) {
            val name = trimmedSubstring(text, start, end)
            // Blank names, as in "a;;b" or "a; =x", are dropped rather than added.
            if (name.length == 0) {
                return
            }
            parameters.value.add(io.ktor.http.l_2(name, value))
        }

        /**
         * All six divider fields follow the non-null-wins rule, with no nested model.
         */
        fun mergeSpacing(base: HorizontalDividerUiModel, updates: HorizontalDividerUiModel): HorizontalDividerUiModel {
            return HorizontalDividerUiModel(
                color = updates.color ?: base.color,
                sizeInDp = updates.sizeInDp ?: base.sizeInDp,
                marginStartInDp = updates.marginStartInDp ?: base.marginStartInDp,
                marginEndInDp = updates.marginEndInDp ?: base.marginEndInDp,
                paddingTopInDp = updates.paddingTopInDp ?: base.paddingTopInDp,
                paddingBottomInDp = updates.paddingBottomInDp ?: base.paddingBottomInDp,
            )
        }

        /**
         * Reads until read() returns a negative count and returns everything as one array. An
         * empty stream gives an empty array, and the stream is left open. For example, 20000 bytes
         * delivered in full reads come in chunks of 8192, 8192 and 3616.
         */
        @Throws(IOException::class)
        fun readAllBytes(stream: InputStream): ByteArray {
            // available() is only a sizing hint. The initial capacity never starts below 8192, and
            // the output grows past it as needed.
            val output = ByteArrayOutputStream(Math.max(8192, stream.available()))
            val buffer = ByteArray(8192)
            var read = stream.read(buffer)
            while (read >= 0) {
                output.write(buffer, 0, read)
                read = stream.read(buffer)
            }
            return output.toByteArray()
        }

    }



    fun enqueue(request: androidx.work.s_2) {
        val requests = Collections.singletonList(request)
        // This object must also be a p1.i, or the cast throws before anything is enqueued.
        val workManager = this as p1.i
        if (requests.isEmpty()) {
            throw IllegalArgumentException("enqueue needs at least one WorkRequest.")
        }
        p1.e_2(workManager, null, 2, requests).T()
    }

    abstract fun measureContent(scope: E3.v_2, l: Float, r: Float)
}
