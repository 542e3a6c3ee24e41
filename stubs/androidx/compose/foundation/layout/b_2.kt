// Stand-in for the obfuscated name androidx.compose.foundation.layout.b_2: the merged facade of PaddingKt,
// SpacerKt and WindowInsetsPadding as lowered code calls it. Part of the Compose bridge: hands on to the real
// functions; a set bit in mask means that argument was left out and takes the real default (0.dp).
package androidx.compose.foundation.layout

import androidx.compose.BridgeCalls
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.r_2
import androidx.compose.ui.unit.dp

object b_2 {
    /** modifier.padding(all.dp). */
    @JvmStatic
    fun l(modifier: Modifier, all: Float): r_2 = r_2.of(r_2.unwrap(modifier).padding(all.dp))

    /** modifier.padding(start, top, end, bottom), with left-out arguments (mask bits 1, 2, 4, 8) at 0.dp. */
    @JvmStatic
    fun p(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): r_2 =
        o(
            modifier,
            if (mask and 1 != 0) 0f else start,
            if (mask and 2 != 0) 0f else top,
            if (mask and 4 != 0) 0f else end,
            if (mask and 8 != 0) 0f else bottom,
        )

    /** modifier.padding(start, top, end, bottom). */
    @JvmStatic
    fun o(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float): r_2 =
        r_2.of(r_2.unwrap(modifier).padding(start.dp, top.dp, end.dp, bottom.dp))

    /** modifier.padding(horizontal, vertical), with left-out arguments (mask bits 1, 2) at 0.dp. */
    @JvmStatic
    fun n(modifier: Modifier, horizontal: Float, vertical: Float, mask: Int): r_2 =
        m(modifier, if (mask and 1 != 0) 0f else horizontal, if (mask and 2 != 0) 0f else vertical)

    /** modifier.padding(horizontal, vertical). */
    @JvmStatic
    fun m(modifier: Modifier, horizontal: Float, vertical: Float): r_2 =
        r_2.of(r_2.unwrap(modifier).padding(horizontal.dp, vertical.dp))

    /** modifier.padding(paddingValues). */
    @JvmStatic
    fun k(modifier: Modifier, paddingValues: PaddingValues): r_2 = r_2.of(r_2.unwrap(modifier).padding(paddingValues))

    /** Spacer(modifier). */
    @JvmStatic
    fun b(composer: Composer, modifier: Modifier) = BridgeCalls.spacer(r_2.unwrap(modifier), composer)

    /** modifier.statusBarsPadding(). */
    @JvmStatic
    fun q(modifier: Modifier): r_2 = r_2.of(r_2.unwrap(modifier).statusBarsPadding())

    /** modifier.navigationBarsPadding(). */
    @JvmStatic
    fun h(modifier: Modifier): r_2 = r_2.of(r_2.unwrap(modifier).navigationBarsPadding())
}
