/*
 * Shows the configured data-centre options in a bottom sheet and passes the chosen one to
 * onSelected through DcSelectionCallback. Callers set the flags before showing the sheet; onCreate
 * reads the URL type from the arguments, and onCreateView uses it to filter the list. On
 * dismissal, a required selection that was never made is reported to dismissListener as
 * user_cancelled_dc_selection, and the host activity can be finished. The sheet opens expanded and
 * is dismissed whenever it pauses.
 */
package com.zoho.accounts.zohoaccounts

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class DcPickerDialogFragment : BottomSheetDialogFragment() {
    var onSelected: ((DataCenterOption) -> Unit)? = null

    var finishActivityOnDismiss: Boolean = false
    var selectionRequired: Boolean = false
    /**
     * Set by DcSelectionCallback before it dismisses the sheet, so onDismiss can tell a pick from
     * a cancellation.
     */
    var selectionMade: Boolean = false
    var dismissListener: AuthCallback? = null

    /**
     * Stays -1 when no arguments are given.
     */
    var urlType: Int = -1

    // The same settings under the names the callers use.
    var onDcSelected: ((DataCenterOption) -> Unit)?
        get() = onSelected
        set(value) { onSelected = value }
    var shouldFinishActivityOnDismiss: Boolean
        get() = finishActivityOnDismiss
        set(value) { finishActivityOnDismiss = value }
    @set:JvmName("setIsSelectionRequired")
    var isSelectionRequired: Boolean
        get() = selectionRequired
        set(value) { selectionRequired = value }
    var isDismissible: Boolean
        get() = isCancelable
        set(value) { isCancelable = value }
    /** Set by callers; the list marks AppConfig's current data centre. */
    var preselected: DataCenterOption? = null
    /** Set by callers; the sheet always opens expanded (onStart). */
    var isFullScreen: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
        val args = arguments

        urlType = args?.getInt("com.zoho.accounts.url_for") ?: -1
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_dc_picker, container, false)
        val rv = view.findViewById<RecyclerView>(R.id.rv_dc_list)
        rv.layoutManager = LinearLayoutManager(requireContext())
        val allItems = DataCenterConfig.instance.dataCenterOptions


        // For URL type 1, only options with a non-empty url are listed.
        val filteredDcList = if (1 == urlType) {
            allItems.filter { !it.url.isNullOrEmpty() }
        } else {
            allItems
        }

        // selectionRequired is passed as hideSelection: when a choice is required, the current
        // data centre is not marked and every row stays tappable.
        val adapter =
            DcListAdapter(filteredDcList, selectionRequired, DcSelectionCallback(this))

        rv.adapter = adapter
        return view
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The error is reported only when a selection was required and none was made.
        // finishActivityOnDismiss is checked separately, so the activity can finish after either
        // outcome.
        if (selectionRequired && !selectionMade) {
            dismissListener?.onError(AuthErrorCode.user_cancelled_dc_selection)
        }
        if (finishActivityOnDismiss) {
            activity?.finish()
        }
    }

    override fun onPause() {
        super.onPause()
        // The sheet closes whenever the host pauses; allowing state loss avoids the exception that
        // dismiss would throw after the state is saved.
        dismissAllowingStateLoss()
    }

    override fun onStart() {
        super.onStart()
        val bottomSheet =
            dialog?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            val behaviour: BottomSheetBehavior<*> = BottomSheetBehavior.from(bottomSheet)
            // Opens fully expanded, and with skipCollapsed a downward swipe hides the sheet
            // instead of stopping at the collapsed height.
            behaviour.state = BottomSheetBehavior.STATE_EXPANDED
            behaviour.skipCollapsed = true
            behaviour.isHideable = true
        }
    }

}
