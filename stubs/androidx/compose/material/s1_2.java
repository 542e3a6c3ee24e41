// Stand-in for the obfuscated name androidx.compose.material.s1_2: material IconButtonKt.IconButton as lowered
// code calls it. Part of the Compose bridge: hands on to the real IconButton; its content is handed the bridge's
// composer.
package androidx.compose.material;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposerAdapter;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.r_2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class s1_2 {
    private s1_2() {
    }

    /** IconButton(onClick, modifier, enabled, interactionSource, content). */
    public static void a(Function0 onClick, Modifier modifier, boolean enabled, MutableInteractionSource interactionSource,
            Function2 content, Composer composer, int changed, int defaults) {
        IconButtonKt.IconButton(onClick, modifier == null ? null : r_2.unwrap(modifier), enabled, interactionSource,
                (Function2) ComposerAdapter.adapt(content), composer, changed, defaults);
    }
}
