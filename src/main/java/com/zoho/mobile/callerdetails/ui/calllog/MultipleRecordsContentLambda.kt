/*
 * Lays out the multiple-records screen inside the padding it receives. An outer modifier is built
 * from that padding and the theme's window background, and then one of two layouts is emitted,
 * chosen by screen.isPortrait. Each branch reads the composer's key hash and locals, creates or
 * reuses a node and sets its measure policy, locals and modifier through u_2.Y, then draws the
 * call details and RecordListContent, and closes with q(true) and q(false). Both branches need
 * screen.callLogDetails to be non-null.
 */
package com.zoho.mobile.callerdetails.ui.calllog

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.g0_2
import androidx.compose.foundation.layout.m0_2
import androidx.compose.foundation.layout.r0
import androidx.compose.runtime.D0_2
import androidx.compose.ui.node.H_2
import androidx.compose.ui.node.h1

import com.zoho.mobile.callerdetails.R
import com.zoho.mobile.callerdetails.util.CallLogComposables
import com.zoho.mobile.callerdetails.util.PermissionUtils
import helpers.StringFormatter
import kotlin.jvm.internal.Lambda

@Suppress("LocalVariableName", "UNUSED_VARIABLE")
class MultipleRecordsContentLambda(
    private val screen: CallLogMultipleRecordsScreen
) : Lambda<Unit>(3), Function3<g0_2, androidx.compose.runtime.p_2, Int, Unit> {

    override fun invoke(
        innerPadding: g0_2,
        composer: androidx.compose.runtime.p_2,
        changed: Int
    ) {
        // dirty gets 4 when f(innerPadding) is true and 2 when it is false, but only if changed
        // has no bits under 14; changed 0 becomes 2 or 4, while changed 4 is kept.
        val dirty = if ((changed and 14) == 0) {
            changed or if ((composer as androidx.compose.runtime.t_2).f(innerPadding)) 4 else 2
        } else {
            changed
        }

        // Only dirty values with bits 2 and 16 set and 1, 8 and 64 clear reach z(): dirty 18 gives
        // 18 and 91 equal to 18, while dirty 20 gives 16 and goes on to draw.
        if ((dirty and 91) == 18) {
            val composerImpl = composer as androidx.compose.runtime.t_2

            if (composerImpl.z()) {
                composerImpl.N()
                return
            }
        }

        // The outer modifier is built once from innerPadding, r0.c and the colour resolved from
        // cdAttrColorWindowBackground, and is used by whichever branch runs.
        val outerBoxModifier = androidx.compose.foundation.q.e(
            androidx.compose.foundation.layout.b_2.k(androidx.compose.ui.o_2.b, innerPadding).h(r0.c),
            PermissionUtils.getThemeColor(composer, R.attr.cdAttrColorWindowBackground),
            androidx.compose.ui.graphics.C_2.a
        )

        val isPortrait = screen.isPortrait
        val composables = CallLogComposables.instance
        // Portrait stacks the details above the list; otherwise they sit side by side
        if (isPortrait) {
            val composer1 = composer as androidx.compose.runtime.t_2
            // Each branch passes its own fixed number to U and ends with q(true) followed by
            // q(false), so those calls stay paired when a branch is edited.
            composer1.U(-1498282616)

            val self = screen

            // The portrait branch builds its measure policy with x_2.a from h_2.c and b_2.E, while
            // the other branch uses m0_2.a with h_2.a and b_2.C.
            val columnMeasurePolicy_area1 = androidx.compose.foundation.layout.x_2.a(
                androidx.compose.foundation.layout.h_2.c,
                androidx.compose.ui.b_2.E,
                composer1,
                0
            )
            // The key hash, the locals map and the materialized modifier are read from the
            // composer before the node step below, and are applied to the node only after it.
            val compositeKeyHash_area1 = composer1.P
            val currentCompositionLocalMap_area1: D0_2 = composer1.m()
            val materializedModifier_area1 = androidx.compose.ui.a_2.d(composer1, outerBoxModifier)
            androidx.compose.ui.node.q.h.javaClass
            val factory_area1: H_2 = androidx.compose.ui.node.p_2.b
            // composer1.a has to be an h1; otherwise u_2.N() is called and the branch goes no
            // further.
            if (composer1.a !is h1) {
                androidx.compose.runtime.u_2.N()
                throw null
            }
            composer1.X()
            // l(factory) is called when O is true and g0() otherwise, and all the u_2.Y calls come
            // after this step.
            if (composer1.O) composer1.l(factory_area1) else composer1.g0()
            androidx.compose.runtime.u_2.Y(androidx.compose.ui.node.p_2.e, composer1, columnMeasurePolicy_area1)
            androidx.compose.runtime.u_2.Y(androidx.compose.ui.node.p_2.d, composer1, currentCompositionLocalMap_area1)
            val setCompositeKeyHash_area1 = androidx.compose.ui.node.p_2.f
            // applyCompositeKeyHash runs when O is true or I() differs from the hash read from P;
            // with O false and an equal I() it is skipped.
            if (composer1.O || !(composer1.I() == compositeKeyHash_area1)) {
                StringFormatter.applyCompositeKeyHash(
                    compositeKeyHash_area1,
                    composer1,
                    compositeKeyHash_area1,
                    setCompositeKeyHash_area1
                )
            }
            androidx.compose.runtime.u_2.Y(androidx.compose.ui.node.p_2.c, composer1, materializedModifier_area1)

            val dataLoaded = CallLogMultipleRecordsScreen.DEFAULT_FLAG3
            // callLogDetails is force-unwrapped, so a null value throws NullPointerException
            // before the header is drawn.
            val callLogDetails_area1 = self.callLogDetails!!
            composables.CallDetailsHeader(self, callLogDetails_area1, false, false, composer1, 24584, 12)

            // In portrait RecordListContent gets a null modifier and 1 as its last argument; the
            // other branch passes the weight modifier and 0.
            CallLogMultipleRecordsScreen.RecordListContent(
                self,
                null,
                composer1,
                64,
                1
            )

            composer1.q(true)
            composer1.q(false)
        } else {
            val composer2 = composer as androidx.compose.runtime.t_2
            composer2.U(-1498282320)

            val self2 = screen

            val rowMeasurePolicy_area2 = m0_2.a(
                androidx.compose.foundation.layout.h_2.a,
                androidx.compose.ui.b_2.C,
                composer2,
                0
            )
            val compositeKeyHash_area2 = composer2.P
            val currentCompositionLocalMap_area2: D0_2 = composer2.m()
            val materializedModifier_area2 = androidx.compose.ui.a_2.d(composer2, outerBoxModifier)
            androidx.compose.ui.node.q.h.javaClass
            val factory_area2: H_2 = androidx.compose.ui.node.p_2.b
            if (composer2.a !is h1) {
                androidx.compose.runtime.u_2.N()
                throw null
            }
            composer2.X()
            if (composer2.O) composer2.l(factory_area2) else composer2.g0()
            androidx.compose.runtime.u_2.Y(androidx.compose.ui.node.p_2.e, composer2, rowMeasurePolicy_area2)
            androidx.compose.runtime.u_2.Y(androidx.compose.ui.node.p_2.d, composer2, currentCompositionLocalMap_area2)
            val setCompositeKeyHash_area2 = androidx.compose.ui.node.p_2.f
            if (composer2.O || !(composer2.I() == compositeKeyHash_area2)) {
                StringFormatter.applyCompositeKeyHash(
                    compositeKeyHash_area2,
                    composer2,
                    compositeKeyHash_area2,
                    setCompositeKeyHash_area2
                )
            }
            androidx.compose.runtime.u_2.Y(androidx.compose.ui.node.p_2.c, composer2, materializedModifier_area2)

            // A weight of 1.0 passes the require check, whereas a weight of 0 or less would throw
            // IllegalArgumentException with the shown message before any modifier is built.
            val avatar_heightWeight_area2 = 1.0f
            require(avatar_heightWeight_area2 > 0.0f) { "invalid weight $avatar_heightWeight_area2; must be greater than zero" }
            // c_2.S gets the weight and Float.MAX_VALUE, and the LayoutWeightElement it feeds is
            // built with true and then passed to b_2.l with 12.
            val avatar_layoutWeightModifier_area2 = androidx.compose.foundation.layout.b_2.l(
                LayoutWeightElement(com.bumptech.glide.c_2.S(avatar_heightWeight_area2, Float.MAX_VALUE), true),
                12
            )

            val dataLoaded = CallLogMultipleRecordsScreen.DEFAULT_FLAG3
            val callLogDetails_area2 = self2.callLogDetails!!
            // CallDetailsSidePanel and RecordListContent below receive the same weight modifier,
            // so changing the weight above changes both.
            composables.CallDetailsSidePanel(
                avatar_layoutWeightModifier_area2,
                self2,
                callLogDetails_area2,
                false,
                false,
                composer2,
                196672,
                24
            )

            CallLogMultipleRecordsScreen.RecordListContent(
                self2,
                avatar_layoutWeightModifier_area2,
                composer2,
                64,
                0
            )

            composer2.q(true)
            composer2.q(false)
        }
    }
}
