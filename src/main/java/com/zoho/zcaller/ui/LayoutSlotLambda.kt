/*
 * Adds no content of its own; it calls N() only when the flag word masked with 0x11 equals 16, for
 * example 16 or 18, and z() is true.
 */
package com.zoho.zcaller.ui

import androidx.compose.foundation.layout.p0_2
import androidx.compose.runtime.p_2
import androidx.compose.runtime.t_2

object LayoutSlotLambda : (Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? = Unit.also {
        scope as p0_2
        val p = composer as p_2
        val intValue = (changed as Number).toInt()
        if ((intValue and 0x11) == 16) {
            val t = p as t_2
            if (t.z()) t.N()
        }
    }
}
