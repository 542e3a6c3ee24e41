/*
 * Starts a horizontal layout node for a settings header. A measure policy is built from
 * Arrangements.rowSpacing and the b_2.D value. The policy, composition locals, key hash and
 * modifier are then set on the node, in the same order as for the other row and column nodes in
 * this package. The modifier is derived from r0.a with 16f through b_2.l.
 */
package com.zoho.mobile.callerdetails.settings

import androidx.compose.runtime.Composer
import androidx.compose.runtime.t_2
import androidx.compose.ui.node.h1
import app.callerid.MessagingApp
import com.zoho.mobile.callerdetails.ui.compose.Arrangements

internal class SettingsHeaderContent(
    appData: MessagingApp?,
    private val settingsPanel: SettingsPanel,
    private val dirty: Int,
) : (Composer, Int) -> Unit {
    private var appData: MessagingApp? = null

    override fun invoke(
        composer: Composer,
        int: Int,
    ) {
        // When int masked with 0xb equals 2 and z() returns true, only N() runs and no node is set
        // up.
        if ((int and 0xb) == 2) {
            val composerImpl = composer as t_2
            if (composerImpl.z()) {
                composerImpl.N()
                return
            }
        }
        val rowModifier =
            androidx.compose.foundation.layout.b_2.l(
                androidx.compose.foundation.layout.r0.a,
                16f,
            )
        val verticalAlignment = androidx.compose.ui.b_2.D
        val measurePolicy =
            androidx.compose.foundation.layout.m0_2.a(
                Arrangements.rowSpacing,
                verticalAlignment,
                composer,
                54,
            )
        val composerImpl = composer as t_2
        val keyHash = composerImpl.P
        val localMap = composerImpl.m()
        val materializedModifier = androidx.compose.ui.a_2.d(composer, rowModifier)
        val nodeConstructor = androidx.compose.ui.node.p_2.b
        // Emit the row layout node
        if (composerImpl.a !is h1) {
            androidx.compose.runtime.u_2.N()
            throw NullPointerException()
        }
        composerImpl.X()
        if (composerImpl.O) {
            composerImpl.l(nodeConstructor)
        } else {
            composerImpl.g0()
        }
        androidx.compose.runtime.u_2.Y(androidx.compose.ui.node.p_2.e, composer, measurePolicy)
        androidx.compose.runtime.u_2.Y(androidx.compose.ui.node.p_2.d, composer, localMap)
        val setKeyHash = androidx.compose.ui.node.p_2.f
        // The key hash goes to n only when O is set or I() returns a value different from the
        // captured hash.
        if (composerImpl.O || composerImpl.I() != keyHash) {
            E5.a_2.n(keyHash, composerImpl, keyHash, setKeyHash)
        }
        androidx.compose.runtime.u_2.Y(androidx.compose.ui.node.p_2.c, composer, materializedModifier)
        // Always fails once the row node is set up
        throw NullPointerException()
    }
}
