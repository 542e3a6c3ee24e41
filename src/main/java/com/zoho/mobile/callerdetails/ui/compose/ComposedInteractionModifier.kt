/*
 * Builds a modifier during composition by passing the incoming modifier, one remembered
 * interaction source and the do-nothing NoOpDefaultAction to q.i, and returns what q.i produces.
 * The work is wrapped in a replace group, so the remembered slot stays tied to this call.
 */
package com.zoho.mobile.callerdetails.ui.compose

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

internal object ComposedInteractionModifier : (Modifier, Composer, Int) -> Modifier {
    override fun invoke(composed: Modifier, composer: Composer, changed: Int): Modifier {
        composer.startReplaceGroup(-62663804)
        val interactionSource = interactionSource(composer)
        val markFrameStats = androidx.compose.foundation.q.i(
            composed, interactionSource, null,
            false, null, NoOpDefaultAction, 28
        )
        composer.endReplaceGroup()
        return markFrameStats
    }


    // Remembers a single interaction source for this composition.
    private fun interactionSource(changed: Composer): MutableInteractionSource {
        var interactionSource = changed.rememberedValue()
        // Composer.Empty means nothing is stored yet, so the first composition creates and stores
        // the source and later ones reuse the same instance.
        if (interactionSource == Composer.Empty) {
            interactionSource = MutableInteractionSource()
            changed.updateRememberedValue(interactionSource)
        }
        return interactionSource as MutableInteractionSource
    }
}
