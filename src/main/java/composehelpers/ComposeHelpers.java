package composehelpers;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.saveable.SaveableStateHolder;
import androidx.compose.runtime.saveable.SaveableStateHolderKt;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.resources.ColorToken;

/**
 * Colour and state look-ups that the lowered composables call with their composer: a colour token
 * resolved in the composition's context, a colour resource, and the saveable-state holder. Colours
 * are handed back as Compose's packed colour value.
 */
public final class ComposeHelpers {
    private ComposeHelpers() {
    }

    /** The token's colour in the current context (LocalContext). */
    public static long tokenColor(ColorToken token, Composer composer) {
        Context context = composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
        return ColorKt.Color(token.getColor(context));
    }

    /** colorResource(colorRes) */
    public static long resourceColor(Composer composer, int colorRes) {
        return androidx.compose.ui.res.ColorResources_androidKt.colorResource(colorRes, composer, 0);
    }

    /** rememberSaveableStateHolder() */
    public static SaveableStateHolder rememberStateHolder(Composer composer) {
        return SaveableStateHolderKt.rememberSaveableStateHolder(composer, 0);
    }
}
