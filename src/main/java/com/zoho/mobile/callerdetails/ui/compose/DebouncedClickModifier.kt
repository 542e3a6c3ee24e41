/*
 * Builds a clickable modifier inside a replaceable group, remembering a last-click LongRef and an
 * interaction source across recompositions. A new DebouncedClick is built on each composition, but
 * it shares the remembered LongRef, so the debounce window survives recomposition. The ripple
 * color comes from a theme attribute.
 */
package com.zoho.mobile.callerdetails.ui.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.zoho.mobile.callerdetails.util.PermissionUtils
import kotlin.jvm.internal.Ref

internal class DebouncedClickModifier(
    private val debounceTime: Long,
    private val onClick: () -> Unit
) : Function3<Modifier, Composer, Int, Modifier> {
    override fun invoke(
        composed: Modifier,
        composer: Composer,
        changed: Int
    ): Modifier {
        // This group must be closed by endReplaceableGroup below before returning, or the slot
        // table's groups become unbalanced.
        composer.startReplaceableGroup(1329402909)
        // Remembered, so the last-click time is kept across
        // recompositions.
        var lastClickTimeSlot = composer.rememberedValue()
        if (lastClickTimeSlot == Composer.Empty) {
            // A fresh LongRef holds 0, so the first click passes whenever the clock reading
            // exceeds debounceTime.
            lastClickTimeSlot = Ref.LongRef()
            composer.updateRememberedValue(lastClickTimeSlot)
        }
        val lastClickTime = lastClickTimeSlot as Ref.LongRef
        // The interaction source is kept across recompositions
        var interactionSource = composer.rememberedValue()
        if (interactionSource == Composer.Empty) {
            interactionSource = MutableInteractionSource()
            composer.updateRememberedValue(interactionSource)
        }
        val modifier = composed.clickable(
            interactionSource      = interactionSource as MutableInteractionSource,
            indication             = ripple(bounded = true, color = Color(PermissionUtils.getThemeColor(composer, 2130968879).toULong())),
            onClick                = DebouncedClick(lastClickTime, debounceTime, onClick)
        )
        composer.endReplaceableGroup()
        return modifier
    }
}
