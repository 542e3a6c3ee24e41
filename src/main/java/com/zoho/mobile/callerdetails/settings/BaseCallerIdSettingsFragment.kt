/*
 * Builds an abstract settings screen that hosts a subclass's Compose content and, above it, a card
 * listing the missing call permissions and battery optimisation. onCreateView inflates the layout,
 * builds the binding only when all four required views exist, and starts observing
 * needsPermission. onResume rebuilds the alert card from the current missing permissions and then
 * refreshes batteryOptimizationRequired, which the card observes. When a feature is enabled
 * without all call permissions, requestPermissionThen adds a permission onboarding fragment into
 * the layout's container view. Subclasses supply DrawContent, onPermissionGranted and
 * isFeatureEnabled.
 */
package com.zoho.mobile.callerdetails.settings

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zoho.mobile.callerdetails.ui.compose.SpacingConstants
import com.zoho.mobile.callerdetails.util.CallSettingsHelper
import com.zoho.mobile.callerdetails.util.PermissionUtils
import com.zoho.mobile.callerdetails.util.uiauto.UiIdBatteryOptimizationButton
import com.zoho.mobile.callerdetails.util.uiauto.UiIdBatteryOptimizationDescription
import com.zoho.mobile.callerdetails.util.uiauto.UiIdBatteryOptimizationText
import com.zoho.mobile.callerdetails.util.uiauto.UiIdPermissionExpand
import com.zoho.zcaller.interactor.AppInteractor
import customization.CallsAndMessagesCustomization
import app.permissions.dialogs.CallerIdPermissionFragment
import app.data2.SettingsFragmentBinding
import java.util.Locale

/**
 * Base fragment for caller ID settings screens.
 * Provides permission management infrastructure and Compose utility functions.
 */
abstract class BaseCallerIdSettingsFragment : Fragment() {

    /**
     * Holds the root and both Compose views while the view exists; it is null before onCreateView
     * succeeds and after onDestroyView.
     */
    var binding: SettingsFragmentBinding? = null
    /**
     * Set when the battery settings screen is opened from the card, and cleared by the next
     * onResume on a Xiaomi device, which then waits before re-reading the battery state.
     */
    var pendingXiaomiRefresh: Boolean = false
    /**
     * True while not all call permissions are granted; onCreateView observes it to re-check
     * battery optimisation on every change.
     */
    val needsPermission: MutableLiveData<Boolean> = MutableLiveData(false)
    val needsPermissionLiveData: LiveData<Boolean> = needsPermission
    /**
     * Set to isFeatureEnabled() after each toggle that goes through requestPermissionThen.
     */
    val ready: MutableLiveData<Boolean> = MutableLiveData(true)
    val readyLiveData: LiveData<Boolean> = ready
    /**
     * Starts true; refreshPermissionState flips it only when called with fromResume = true and
     * permissions are granted.
     */
    val permissionListExpanded: MutableLiveData<Boolean> = MutableLiveData(true)

    val callsAndMessagesCustomization: CallsAndMessagesCustomization =
        PermissionUtils.callsAndMessagesCustomization
    val callerDetailsUICustomization: AppInteractor =
        PermissionUtils.callerDetailsUICustomization
    /**
     * True unless the PowerManager reports that this package ignores battery optimisations; it
     * decides whether the battery card is drawn.
     */
    val batteryOptimizationRequired: MutableLiveData<Boolean> = MutableLiveData(false)
    val contentVisible: MutableLiveData<Boolean> = MutableLiveData(true)

    /**
     * Subclasses provide their composable content here.
     */
    @Composable
    abstract fun DrawContent()

    // =====================================================================================
    // ── Fragment Lifecycle ──────────────────────────────────────────────────────────
    // =====================================================================================

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val inflatedView = inflater.inflate(2131558481, container, false)

        // Id of the first required view that is missing, reported in the exception below. The views
        // are found by the view's own findViewById (the binding helper R8 merged into a kotlin.*
        // class cannot take Android views where the kotlin package is loaded apart, as in tests).
        var missingId = 2131361989
        // Each nested check moves missingId to the next view before testing it, so if the card
        // view is absent the thrown message names the card's ID rather than the first Compose
        // view's.
        val contentComposeView =
            inflatedView.findViewById<View>(2131361989) as ComposeView?
        if (contentComposeView != null) {
            missingId = 2131361990
            if (inflatedView.findViewById<View>(2131361990) as CardView? != null) {
                missingId = 2131362397
                if (inflatedView.findViewById<View>(2131362397) as FragmentContainerView? != null) {
                    missingId = 2131362477
                    val permissionComposeView =
                        inflatedView.findViewById<View>(2131362477) as ComposeView?
                    if (permissionComposeView != null) {
                        // Only the two Compose views go into the binding; the card and the
                        // container are just required to exist, and the container's ID is reused
                        // by showPermissionOnBoard as the place to add the onboarding fragment.
                        this.binding = SettingsFragmentBinding(
                            inflatedView as FrameLayout,
                            contentComposeView,
                            permissionComposeView
                        )
                        contentComposeView.setContent {
                            DrawContent()
                        }
                        // Tied to the view lifecycle, so the observer is removed when the view is
                        // destroyed and re-added by the next onCreateView.
                        needsPermissionLiveData.observe(viewLifecycleOwner) {
                            refreshBatteryOptimizationState()
                        }
                        return binding?.root
                    }
                }
            }
        }
        // Turns the missing ID into its resource name for the message.
        val resourceName = inflatedView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding means later calls such as onResume's setContent, which go through
        // binding?., do nothing until a new view exists.
        binding = null
    }

    final override fun onResume() {
        super.onResume()
        // Passing false skips the onPermissionGranted branch, so on resume only needsPermission is
        // updated (and the outgoing-call request made when granted).
        refreshPermissionState(fromResume = false)
        val context = requireContext()
        // The two removals below mutate the returned collection, so those permissions never appear
        // in the card or its count.
        val permissions = PermissionUtils.getMissingPermissions(context, false)
        val manufacturer = Build.MANUFACTURER.lowercase(Locale.ROOT)
        var permissionsString = ""
        var count = 0
        permissions.remove("android.permission.PROCESS_OUTGOING_CALLS")
        permissions.remove("android.permission.READ_CONTACTS")
        // The separator is added before the match, so a permission outside the three cases adds no
        // entry or number but still adds a blank line after any earlier entry. With READ_CALL_LOG
        // and SYSTEM_ALERT_WINDOW missing the text is "1. name - reason", a blank line, then "2.
        // name - reason".
        for (permission in permissions) {
            if (permissionsString.isNotEmpty()) permissionsString += "\n\n"
            when (permission) {
                "android.permission.READ_CALL_LOG" -> {
                    count++
                    permissionsString += "$count. " + getString(2132017708) + " - " + getString(2132017811)
                }
                "android.permission.READ_PHONE_STATE" -> {
                    count++
                    permissionsString += "$count. " + getString(2132017765) + " - " + getString(2132017837)
                }
                "android.permission.SYSTEM_ALERT_WINDOW" -> {
                    count++
                    permissionsString += "$count. " + getString(2132017734) + " - " + getString(2132017818)
                }
            }
        }
        // Permission alert card
        binding?.permissionComposeView?.setContent {
            // Recomposes the card whenever refreshBatteryOptimizationState writes a new value.
            val batteryRequired by batteryOptimizationRequired.observeAsState(false)
            Column(verticalArrangement = SpacingConstants.verticalSpacing) {
                if (count > 0) {
                    PermissionsRow(count, permissionsString)
                }
                if (batteryRequired) {
                    ExpandableRow(
                        clazz = UiIdBatteryOptimizationText::class.java,
                        leading = {},
                        content = { expanded -> BatteryOptimizationCard(expanded) }
                    )
                }
            }
        }
        // Only a resume that follows a tap on the battery action on a Xiaomi device waits one
        // second on the calling thread before re-reading; every other resume re-reads at once.
        if (manufacturer == "xiaomi" && pendingXiaomiRefresh) {
            pendingXiaomiRefresh = false
            Thread.sleep(1000L)
            refreshBatteryOptimizationState()
        } else {
            refreshBatteryOptimizationState()
        }
    }

    // =====================================================================================
    // ── Abstract Methods ─────────────────────────────────────────────────────────────
    // =====================================================================================

    abstract fun onPermissionGranted()
    abstract fun isFeatureEnabled(): Boolean

    // =====================================================================================
    // ── Permission Management ──────────────────────────────────────────────────────
    // =====================================================================================

    fun requestPermissionThen(isEnableAction: Boolean, onGranted: () -> Unit) {
        // Disabling a feature needs no permission, so the change is applied and reported directly.
        if (!isEnableAction) {
            onGranted.invoke()
            ready.setValue(this.isFeatureEnabled())
            PermissionUtils.notifySettingsChanged()
            return
        }
        val context = requireContext()
        // When permissions already exist the enable path behaves like the disable path.
        if (PermissionUtils.hasAllCallPermissions(context)) {
            onGranted.invoke()
            ready.setValue(this.isFeatureEnabled())
            PermissionUtils.notifySettingsChanged()
            return
        }
        // Otherwise onGranted is not run here; the onboarding fragment is shown instead.
        showPermissionOnBoard(this)
    }

    /**
     * fromResume = true with permissions granted runs onPermissionGranted and leaves
     * needsPermission untouched; any other call sets needsPermission to the opposite of the grant
     * state.
     */
    fun refreshPermissionState(fromResume: Boolean) {
        val context = requireContext()
        val isGranted = PermissionUtils.hasAllCallPermissions(context)
        if (fromResume && isGranted) {
            onPermissionGranted()
            val currentState = permissionListExpanded.value
            // Toggles the expanded flag; a null value stays null.
            permissionListExpanded.setValue(if (currentState != null) !currentState else null)
        } else {
            needsPermission.setValue(!isGranted)
        }
        if (!isGranted) return
        val activity = requireActivity()
        // 0 is PackageManager.PERMISSION_GRANTED; the outgoing-call permission is requested with
        // request code 1 only once all call permissions are held.
        if (activity.checkSelfPermission("android.permission.PROCESS_OUTGOING_CALLS") == 0) return
        activity.requestPermissions(arrayOf("android.permission.PROCESS_OUTGOING_CALLS"), 1)
    }

    // =====================================================================================
    // ── Text Utilities ──────────────────────────────────────────────────────────
    // =====================================================================================

    fun buildHighlightedText(featureName: String): Spanned {
        // Both the feature name and the quoted caller ID label are wrapped in bold tags, passed as
        // the two format arguments of the string resource, and the result is turned into styled
        // text by CallSettingsHelper.toSpanned.
        val boldFeature = "<b>$featureName</b>"
        val boldCallerId = "<b>" + "\"" + getString(2132017692) + "\"</b>"
        return CallSettingsHelper.toSpanned(
            getString(2132017817, boldFeature, boldCallerId)
        )
    }

    @Composable
    fun DrawBodyText(text: String, clazz: Class<*>) {
        // Body style: 14sp, normal weight, theme colour from PermissionUtils; clazz is not read by
        // this body.
        Text(
            text = text,
            modifier = Modifier,
            color = PermissionUtils.getThemeColor(2130968873),
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal
        )
    }

    @Composable
    fun DrawTitle(
        text: String,
        clazz: Class<*>,
        maxLines: Int = Int.MAX_VALUE,
        overflow: TextOverflow = TextOverflow.Clip
    ) {
        // Title style: 16sp medium; callers pass maxLines and overflow to truncate when collapsed.
        Text(
            text = text,
            modifier = Modifier,
            color = PermissionUtils.getThemeColor(2130968873),
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            overflow = overflow,
            maxLines = maxLines
        )
    }

    @Composable
    fun DrawActionText(text: String, clazz: Class<*>, onClick: () -> Unit) {
        val textColor = PermissionUtils.getThemeColor(2130968879)
        // The onClick lambda is passed to the first call of the chain, which then adds a filled
        // background and a 1dp border, both with 4dp rounded corners, and 8dp by 4dp padding
        // inside them.
        val modifier = com.google.android.gms.internal.play_billing.J_2.M(Modifier, { onClick() })
            .background(PermissionUtils.getThemeColor(2130968880), RoundedCornerShape(4.dp))
            .border(BorderStroke(1.dp, PermissionUtils.getThemeColor(2130968879)), RoundedCornerShape(4.dp))
            .padding(horizontal = 8.dp, vertical = 4.dp)
        Text(
            text = text,
            modifier = modifier,
            color = textColor,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium
        )
    }

    @Composable
    private fun DrawTextButton(text: String, onClick: () -> Unit) {
        // Used only by showDialog for its confirm button.
        TextButton(
            onClick = { onClick() },
            modifier = Modifier.padding(4.dp)
        ) {
            Text(text = text)
        }
    }

    // =====================================================================================
    // ── Battery Optimization ──────────────────────────────────────────────────────
    // =====================================================================================

    fun refreshBatteryOptimizationState() {
        val context = requireContext()
        val powerManager = ContextCompat.getSystemService(context, PowerManager::class.java)
        // A missing PowerManager counts as optimisation required, so the card is shown when the
        // state cannot be read.
        batteryOptimizationRequired.value = !(
            powerManager != null && powerManager.isIgnoringBatteryOptimizations(context.packageName)
        )
    }

    /**
     * Battery optimisation row; the description and action are shown only when expanded.
     */
    @Composable
    private fun RowScope.BatteryOptimizationCard(expanded: Boolean) {
        // weight(1f) gives the column the row width left beside the expand icon.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = SpacingConstants.verticalSpacing,
            horizontalAlignment = Alignment.Start
        ) {
            DrawTitle(
                text = getString(2132017307),
                clazz = UiIdBatteryOptimizationText::class.java,
                maxLines = if (expanded) Int.MAX_VALUE else 1,
                overflow = TextOverflow.Ellipsis
            )
            if (expanded) {
                val context = PermissionUtils.context
                val description = getString(
                    2132017308,
                    context.applicationInfo?.loadLabel(context.packageManager).toString()
                )
                DrawBodyText(description, UiIdBatteryOptimizationDescription::class.java)
                DrawActionText(getString(2132017717), UiIdBatteryOptimizationButton::class.java) {
                    // Set before leaving the app so the resume that follows knows the user went to
                    // the battery settings.
                    pendingXiaomiRefresh = true
                    startActivity(Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS))
                }
            }
        }
    }

    // =====================================================================================
    // ── Alert Dialog Infrastructure ────────────────────────────────────────────────
    // =====================================================================================

    fun showDialog(themeResId: Int, onConfirm: () -> Unit, title: String) {
        // The dialog shows the title and an OK button that calls onConfirm; themeResId is not read
        // here.
        val dialogContent: @Composable () -> Unit = {
            Column(modifier = Modifier.padding(16.dp)) {
                Text(text = title)
                DrawTextButton(text = getString(android.R.string.ok), onClick = onConfirm)
            }
        }
        val properties = androidx.compose.ui.window.M(1, true, true, true)
        com.bumptech.glide.d_2.B0(requireActivity(), properties, {}, dialogContent)
    }

    // =====================================================================================
    // ── Expandable Row ───────────────────────────────────────────────────────────
    // =====================================================================================

    @Composable
    fun ExpandableRow(
        clazz: Class<*>,
        leading: @Composable RowScope.() -> Unit,
        content: @Composable RowScope.(Boolean) -> Unit
    ) {
        // Each ExpandableRow keeps its own flag, starting collapsed; it survives recomposition but
        // not a new setContent from onResume.
        val isExpanded = remember { mutableStateOf(false) }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = SpacingConstants.horizontalSpacing,
            verticalAlignment = Alignment.CenterVertically
        ) {
            leading()
            content(isExpanded.value)
            // Picks one of two icon resources according to the expanded state.
            val iconRes = if (isExpanded.value) 2131231049 else 2131231038
            // The lambda given with the icon's modifier flips isExpanded, which recomposes content
            // with the new value and swaps the icon.
            Icon(
                imageVector = ImageVector.vectorResource(iconRes),
                contentDescription = null,
                modifier = com.google.android.gms.internal.play_billing.J_2.M(
                    Modifier,
                    { isExpanded.value = !isExpanded.value }
                ).padding(4.dp),
                tint = PermissionUtils.getThemeColor(2130968876)
            )
        }
    }

    @Composable
    private fun PermissionsRow(count: Int, permissionsText: String) {
        // Collapsed, the row shows only an empty weighted column and the icon; expanded, it shows
        // the numbered permission list.
        ExpandableRow(
            clazz = UiIdPermissionExpand::class.java,
            leading = {},
            content = { expanded ->
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = SpacingConstants.verticalSpacing
                ) {
                    if (expanded) {
                        DrawBodyText(permissionsText, UiIdPermissionExpand::class.java)
                    }
                }
            }
        )
    }

    companion object {
        /**
         * Each call creates a new onboarding fragment, so two calls add two instances under the
         * same tag.
         */
        fun showPermissionOnBoard(fragment: BaseCallerIdSettingsFragment) {
            val fm = fragment.childFragmentManager
            val ft = fm.beginTransaction()
            val existingFragment = CallerIdPermissionFragment()
            Bundle().apply {
                putBoolean("FROM_CALLER_ID_SETTINGS", true)
                putBoolean("FROM_PHONE_CONTACTS_CALLER_ID_SETTINGS", false)
            }.also { existingFragment.arguments = it }
            ft.add(2131362397, existingFragment, "PermissionOnBoardFragment")
            // The back stack entry is named with the host fragment's tag, so back pops the
            // onboarding fragment off this screen.
            ft.addToBackStack(fragment.tag)
            ft.commit()
        }
    }
}
