/*
 * Lets the user choose which CRM modules appear in caller details, and in what order. The full
 * module list is fetched once on the IO dispatcher into remembered state, and d_2.d() is called
 * until it arrives. The saved order in BraraLix.callerModules decides which modules start selected
 * and their sequence, capped at ten. onSelectionChange reports each enabled or disabled module as
 * an analytics event and persists the new order through saveModuleSelection.
 */
package com.zoho.zcaller.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import com.zoho.zcaller.ApplicationClass
import com.zoho.zcaller.BraraLix
import com.zoho.zcaller.R
import com.bumptech.glide.d_2
import com.zoho.mobile.aklist.editlist.ui.views.EditListView
import analytics.AnalyticsEvent
import analytics.EventFormatter
import app.elements.SingleItem
import app.header.ListHeaderData
import app.metadata.CrmDataLoader
import app.metadata.ModuleMeta
import ui.model.Icon
import keys.CursorColumnUtils

class CallerDetailsModuleSettingsActivity : BaseComposeActivity(), ListHeaderData {
    override val title = ApplicationClass.instance.getString(R.string.title4)
    @Composable
    override fun renderEmptyBody(paddingValues: PaddingValues) {
        // Null means the fetch has not finished yet; remember keeps the state across
        // recompositions, so the assignment below triggers a redraw.
        val listFlow = remember { mutableStateOf<List<ModuleMeta>?>(null) }
        // Keyed on Unit, the effect runs once when it enters composition, so recomposition does
        // not refetch the modules.
        LaunchedEffect(Unit) {
            withContext(Dispatchers.IO) {
                listFlow.value = CrmDataLoader.getAllCrmModules()
            }
        }
        val modules = listFlow.value
        if (modules == null) d_2.d()
        else {
            val list = modules.map {
                SingleItem(it.moduleName, Icon(d_2.l0(it.moduleName)), it.modulePluralName)
            }
            // A null or empty saved list means no choice has been stored yet.
            val savedOrder = BraraLix.callerModules

            // At most 10 modules are kept; the trimmed selection is saved back.
            val moduleItems = if (savedOrder.isNullOrEmpty()) {
                // With nothing saved, the first ten loaded modules become the default selection
                // and are written back, so later visits take the else branch.
                list.take(10).also { saveModuleSelection(it) }
            } else {
                // Saved ids with no matching loaded module drop out, and the rest follow their
                // saved position: saved [B, A] with loaded [A, B, C] gives [B, A].
                list.filter { it.id in savedOrder }
                    .sortedBy { savedOrder.indexOf(it.id) }
                    .let { ordered ->
                        if (ordered.size > 10) {
                            // A write happens only when more than ten saved ids match; otherwise
                            // composing this screen does not write anything.
                            val capped = ordered.take(10)
                            saveModuleSelection(capped)
                            capped
                        } else ordered
                    }
            }
            Box(
                Modifier
                    .fillMaxSize()
                    .background(androidx.compose.ui.res.colorResource(R.color.sys_surface))
                    .verticalScroll(rememberScrollState())
            ) {
                // The edit list (LambdaDispatcher kind 0 makes it); list supplies every module and
                // moduleItems the selected ones, and update (ComposeContentLambda2 kind 0) passes
                // both again on each recomposition.
                AndroidView(
                    factory = { LambdaDispatcher(this@CallerDetailsModuleSettingsActivity, 0)(it) as EditListView },
                    modifier = Modifier.fillMaxSize(),
                    update = { ComposeContentLambda2(list, moduleItems, this@CallerDetailsModuleSettingsActivity, 0)(it) }
                )
            }
        }
    }

    // The edit list tells of each change to the chosen modules (a click or a drag): the modules
    // switched on or off are reported, and the chosen ones saved in their order.
    override fun onSelectionChange(selectedItems: List<SingleItem>) {
        val savedModules = BraraLix.callerModules
        // A null saved list counts as nothing selected before, so every currently selected module
        // is then reported as enabled.
        val previousModules = (savedModules ?: emptyList()).toSet()
        val currentModules = selectedItems.map { it.id }.toSet()
        // Set difference: before {A, B} and now {B, C} sends ENABLE for C here, and the next loop
        // sends DISABLE for A.
        for (moduleId in currentModules - previousModules) {
            val event = AnalyticsEvent(moduleId, 1)
            EventFormatter.fillDetails(event, "CALLER_DETAILS", "SUCCESS", null, "ENABLE", "CLICK", null, event.moduleName, null)
            event.dispatch()
        }
        for (moduleId in previousModules - currentModules) {
            val event = AnalyticsEvent(moduleId, 1)
            EventFormatter.fillDetails(event, "CALLER_DETAILS", "SUCCESS", null, "DISABLE", "CLICK", null, event.moduleName, null)
            event.dispatch()
        }
        // The write comes last because savedModules was read before it, so the diff above compares
        // against the old selection.
        saveModuleSelection(selectedItems)
    }

    companion object {
        @JvmStatic
        fun saveModuleSelection(list: List<SingleItem>) {
            // The order is kept in the joined string, so ids A then B are stored as "A,B".
            // CrmDataLoader.reload() follows every save.
            BraraLix.putString("CALLER_DETAILS_MODULES",list.map { it.id }.joinToString (","))
            CrmDataLoader.reload()
        }
    }
}
