/*
 * Builds a switch view from an AkSwitchUIModel: init sets its id and applies the model via
 * setView, which can be called again with another model. setView creates wrap-content layout
 * params when none exist, applies each padding side the model sets, then sets field F of the
 * layout params from the status.
 */
package com.zoho.mobile.aklist.menulist.list.ui.views

import android.content.Context
import android.view.ViewGroup
import com.zoho.mobile.aklist.R
import util.MathUtils
import trailing.AkSwitchUIModel

class AkSwitchView(context: Context, val switchUIModel: AkSwitchUIModel) :
    w3.a_2(l.c_2(context, R.style.AkSwitchStyle)) {

    init {
        id = R.id.ak_switch
        setView(switchUIModel)
    }

    fun setView(akSwitchUIModel: AkSwitchUIModel) {
        if (layoutParams == null) {
            layoutParams = g0.e_2(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        val switchUIModelPadding = akSwitchUIModel.padding
        val padding = switchUIModelPadding?.top?.let { MathUtils.dpToPx(it).toInt() }
        val padding1 = switchUIModelPadding?.bottom?.let { MathUtils.dpToPx(it).toInt() }
        val padding2 = switchUIModelPadding?.left?.let { MathUtils.dpToPx(it).toInt() }
        val padding3 = switchUIModelPadding?.right?.let { MathUtils.dpToPx(it).toInt() }
        // Each call changes one side and keeps the other three, so a side that is null in the
        // model leaves its current padding; left and right become start and end.
        padding?.let { setPaddingRelative(paddingStart, it, paddingEnd, paddingBottom) }
        padding1?.let { setPaddingRelative(paddingStart, paddingTop, paddingEnd, it) }
        padding2?.let { setPaddingRelative(it, paddingTop, paddingEnd, paddingBottom) }
        padding3?.let { setPaddingRelative(paddingStart, paddingTop, it, paddingBottom) }
        (layoutParams as? g0.e_2)?.run {
            val status = akSwitchUIModel.status
            // A status of 0 means none is set and centres the switch
            when (if (status == 0) -1 else ListViewStyles.sizes[androidx.compose.animation.core.g_2.f(status)]) {
                -1 -> F = 0.5f
                1 -> F = 0.0f
                2 -> F = 0.5f
                3 -> F = 1.0f
            }
        }
    }
}
