/*
 * Builds the organisation picker. It starts a one-time load into saveable state, then groups the
 * organisations by type for MLPreview and marks the one whose id matches BraraLix.orgId. Shared
 * MutableState holders link the helpers: a set error launches ErrorDialogLauncher, a set pending
 * organisation launches OrgSwitchHandler, and a non-empty list launches AutoOrgSelector. MLPreview
 * also gets an OnContactSelectedHandler built over the same states.
 */
package com.zoho.zcaller.ui.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import com.zoho.zcaller.ApplicationClass
import com.zoho.zcaller.BraraLix
import com.zoho.zcaller.ui.BaseComposeActivity
import errors.ErrorType
import com.zoho.mobile.aklist.menulist.common.datamodel.MLItem.MLGroupItem
import com.zoho.mobile.aklist.menulist.common.datamodel.MLItem.MLSingleItem.MLTextItem as MLPlainItem
import lansator.ui.model.GridGroupPreference
import layout.ListLayoutType
import app.api.model.Organisation
import preview.MLPreview

class SelectionListContent(
	private val callback: (Boolean) -> Unit,
	private val isCompact: Boolean,
	private val onItemClick: () -> Unit,
	private val layoutType: MutableState<ListLayoutType>,
	private val filterBySelected: Boolean,
	private val itemWidth: Float,
	private val viewModel: BaseComposeActivity,
): @Composable () -> Unit {

	@Composable
	override fun invoke() {

		val currentOrgId = BraraLix.orgId

		// rememberSaveable keeps these values across activity recreation. Any write to a holder
		// recomposes this content.
		val originalOrgState: MutableState<List<Organisation>> = rememberSaveable { mutableStateOf(listOf()) }
		val organisationState = rememberSaveable { mutableStateOf<Organisation?>(null) }
		val pendingOrgState = rememberSaveable { mutableStateOf<Organisation?>(null) }
		val errorTypeState = rememberSaveable { mutableStateOf<ErrorType?>(null) }
		val autoSelectState = rememberSaveable { mutableStateOf(false) }

		// Loads the organisations once when this content enters the composition
		LaunchedEffect(Unit) {
			OrganisationListLoader(
				loaderCallBack = callback,
				organisationList = originalOrgState,
				errorAlertCode = errorTypeState
			).invoke()
		}

		// Keyed on the error value, so the launcher runs again only when a different error type is
		// set. While the state is null, no effect exists.
		errorTypeState.value?.let { errorType ->
			LaunchedEffect(errorType) {
				ErrorDialogLauncher(
					viewModel,
					errorType,
					callback, errorTypeState
				).invoke()
			}
		}

		pendingOrgState.value?.let { pendingOrg ->
			LaunchedEffect(pendingOrg) {
				OrgSwitchHandler(
					viewModel,
					pendingOrg,
					onItemClick,
					callback,
					layoutType,
					pendingOrgState
				).invoke()
			}
		}

		// With an empty list, nothing is drawn and no auto-selection runs.
		if (originalOrgState.value.isNotEmpty()) {

			LaunchedEffect(originalOrgState.value) {
				AutoOrgSelector(
					isToSetDeepLinkingOrgId = isCompact,
					isAutoSelectionDone = autoSelectState,
					organisationList = originalOrgState,
					onOrgSelectionSuccess = onItemClick,
					loaderCallBack = callback,
					orgScreen = layoutType,
					pendingOrgSwitch = pendingOrgState,
				).invoke()
			}

			val layout = layoutType.value

			// When filterBySelected is false, every organisation is kept. Otherwise only those
			// whose id equals organisationState's id are kept.
			val organisations: List<Organisation> = originalOrgState.value
				.filter { org ->
					if (filterBySelected) org.id == organisationState.value?.id else true
				}

			// Item of the organisation that is currently in use, if it is listed
			var selectedItem: MLPlainItem? = null

			// groupBy keeps types in first-seen order, so [prod A, sandbox B, prod C] becomes prod
			// [A, C] then sandbox [B]. Vertical lists have no group header and show appName when
			// present. Other layouts get a sandbox title for the "sandbox" key and a production
			// title for any other key.
			val groupedItems: List<MLGroupItem> = organisations.groupBy { org -> org.type }
				.mapValues { entry ->
					entry.value.map { org ->
						val item = MLPlainItem(
							id = org.id,
							text = if (layout == ListLayoutType.VERTICAL_LIST) org.appName ?: org.name else org.name
						)
						// If several organisations share the current id, the last one mapped is
						// marked selected.
						if (org.id == currentOrgId) {
							selectedItem = item
						}
						item
					}
				}.map { entry ->
					MLGroupItem(
						entry.key,
						if (layout == ListLayoutType.VERTICAL_LIST) null
						else when (entry.key) {
							"sandbox" -> ApplicationClass.instance.getString(resources.R.string.crm_org_switcher_sandbox_title)
							else -> ApplicationClass.instance.getString(resources.R.string.crm_org_switcher_production_title)
						},
						ArrayList(entry.value),
						true,
						GridGroupPreference(),
						false,
						null
					)
				}

			// The handler is rebuilt only when a remember key changes. The state holders keep
			// their identity across recompositions, so value changes inside them keep the same
			// handler.
			MLPreview(
				itemWidth,
				viewModel,
				groupedItems,
				layoutType.value,
				selectedItem,
				remember(
					originalOrgState,
					layoutType,
					viewModel,
					organisationState,
					onItemClick,
					callback,
					pendingOrgState
				) {
					OnContactSelectedHandler(
						viewModel,
						onItemClick,
						callback,
						originalOrgState,
						layoutType,
						organisationState,
						pendingOrgState
					)
				},
			)
		}
	}
}
