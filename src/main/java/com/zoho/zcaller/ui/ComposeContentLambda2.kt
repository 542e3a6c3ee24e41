/*
 * Holds three captured values and uses them, according to kind, to set up list or dialog UI when
 * called with one argument. Kind 0 builds an EditListViewConfig whose colors are resolved against
 * the settings activity on each call. It applies that config, with the two captured lists, to the
 * given EditListView. Kind 1 opens a CallerBottomSheetDialog for one DeviceContact and returns the
 * result of p1.onDispose. Any other kind walks a map of letters to lists and adds, for each
 * letter, a header and then that letter's items to the scope passed in.
 */
package com.zoho.zcaller.ui

import android.content.Context
import androidx.compose.runtime.q0_2
import com.zoho.mobile.aklist.editlist.ui.views.EditListView
import com.zoho.mobile.callerdetails.ui.compose.CallerBottomSheetDialog
import com.zoho.zcaller.BraraLix
import com.zoho.zcaller.incall.CallStateSetter
import com.zoho.zcaller.ui.screen.ContactClickItemContent
import com.zoho.zcaller.ui.screen.ItemContentTypeSelector
import com.zoho.zcaller.ui.screen.ItemKeySelector
import com.zoho.zcaller.ui.screen.LetterHeader
import app.editlist.config.ELInfoConfig
import app.editlist.config.ELNoDataViewConfig
import app.editlist.config.ELRecyclerViewConfig
import app.editlist.config.EditListViewConfig
import calls.model.DeviceContact
import app.network.FunctionDispatch
import app.model.IconUiModel
import app.model.TextStyle
import ui.model.AkSolidColor
import ui.model.BorderStyle
import ui.model.Icon
import app.resources.ColorToken
import app.search.AKLNoResultConfig
import app.search.AKLSearchViewConfig
import style.GroupStyle
import style.GroupStyleBlock
import style.InfoTextStyle
import style.ItemStyle
import app.util3.AppUtils

@Suppress("UNCHECKED_CAST")
class ComposeContentLambda2(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val listView = p1 as EditListView
            val context = third as CallerDetailsModuleSettingsActivity
            // Every ColorToken is resolved with the activity as context on each call; nothing here
            // keeps the colors between calls.
            val recyclerConfig = ELRecyclerViewConfig(
                recyclerViewUIModel = GroupStyle(
                    borderStyle =
                        BorderStyle(AkSolidColor(ColorToken.sys_container_primary.resolveColor(context))),
                    groupStyleBlock = GroupStyleBlock(
                        ItemStyle(
                            null,
                            IconUiModel(
                                iconColor =
                                    AkSolidColor(ColorToken.sys_icon_secondary.resolveColor(context))
                            ),
                            TextStyle(
                                textSize = 16f, textColor =
                                    AkSolidColor(ColorToken.sys_content_secondary.resolveColor(context))
                            ),
                            IconUiModel(
                                iconColor =
                                    AkSolidColor(ColorToken.sys_icon_primary.resolveColor(context))
                            ),
                            null, null, null, null, null, null
                        ),
                        null
                    )
                )
            )
            // The empty-search text and the no-data view share string 2132017827. The info text
            // picks one of two strings from BraraLix.isAutoLogSupported, read each time the config
            // is built.
            val config = EditListViewConfig(
                recyclerConfig,
                AKLSearchViewConfig(
                    context.getString(2132017784),
                    AKLNoResultConfig(context.getString(2132017827))
                ),
                ELInfoConfig(
                    if (BraraLix.isAutoLogSupported) context.getString(2132017441)
                    else context.getString(2132017443),
                    InfoTextStyle(
                        TextStyle(
                            textSize = 16f,
                            textColor = AkSolidColor(
                                ColorToken.sys_content_primary.resolveColor(context)
                            ),
                            maxLines = Int.MAX_VALUE, maxCharacter = Int.MAX_VALUE
                        ),
                        12f, 12f, 12f
                    )
                ),
                ELNoDataViewConfig(
                    context.getString(2132017827),
                    Icon(2131231425),
                )
            )
            // Both casts to List<Nothing> are unchecked, so the element types are checked only
            // where applyEditListConfig reads the elements.
            EditListView.applyEditListConfig(
                listView,
                first as List<Nothing>,
                second as List<Nothing>,
                config,
                context
            )
            Unit
        }

        1 -> {
            // p1 is only cast here, so that onDispose can be called on it at the end.
            p1 as androidx.compose.runtime.W_2
            val contact = second as DeviceContact
            val activity = first as h.h_2
            // The same activity is passed both as base.BaseActivity and as h.h_2, so it must be
            // both types or the cast throws.
            val wQuery = ScreenItemRenderer(activity as base.BaseActivity, activity, contact)
            val state = third as q0_2<Any?>
            val stateSetter = CallStateSetter(state, 2)
            // Any dialog already held by wQuery is dismissed before the new dialog takes its place
            // in wQuery.dialog.
            wQuery.dialog?.dismiss()
            val dialog = CallerBottomSheetDialog(activity, activity, 2132082701)
            wQuery.dialog = dialog
            // The listener is set before show(), so every dismissal, including the one from
            // onDispose, reaches the DismissListenerAdapter that wraps stateSetter.
            dialog.setOnDismissListener(DismissListenerAdapter(stateSetter))
            val content = ContentLambda(wQuery, 0, dialog)
            val composableContent = androidx.compose.runtime.internal.d_2(1047957986, content, true)
            val context: Context = dialog.context
            // The compose view is tied to the dialog's context and lifecycle, not to the
            // activity's.
            dialog.setContentView(AppUtils.createComposeView(context, dialog.lifecycle, composableContent))
            dialog.show()
            // Leaving the composition (or a new contact) closes this sheet.
            p1.onDispose { wQuery.dialog?.dismiss() }
        }

        else -> {
            val scope = p1 as androidx.compose.foundation.lazy.A_2
            // Entries are handled in the map's iteration order; each letter adds one header and
            // then list.size items.
            for ((key, list) in first as Map<Char, List<Nothing>>) {
                // Keys are prefixed per letter, so 'A' gives "header_A" and distinct letters never
                // share a header key.
                val s = "header_$key"
                val header = LetterHeader(key)
                val listContent = androidx.compose.foundation.lazy.l_2.of(scope)
                listContent.b(s, 0, androidx.compose.runtime.internal.d_2(-1995257354, header, true))
                // Fresh key and content-type factories are made for every letter, and each
                // selector pairs one of them with that letter's list.
                val keyFactory = FunctionDispatch(8)
                val contentTypeFactory = FunctionDispatch(9)
                val function = list.size
                val keySelector = ItemKeySelector(keyFactory, list)
                val function2 = ItemContentTypeSelector(contentTypeFactory, list)
                // second and third are cast inside the loop, so an empty map never checks their
                // types.
                val activity = second as h.h_2
                val callback = third as (Any?) -> Any?
                val itemContent = ContactClickItemContent(list, activity, callback as (DeviceContact) -> Unit)
                listContent.c(
                    function,
                    keySelector,
                    function2,
                    androidx.compose.runtime.internal.d_2(-632812321, itemContent, true)
                )
            }
            // Kinds 0 and 2 return Unit; kind 1 returns whatever onDispose returns.
            Unit
        }
    }
}
