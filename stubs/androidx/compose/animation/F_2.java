// Stand-in for the obfuscated name androidx.compose.animation.F_2: AnimatedContentKt.AnimatedContent on a transition,
// as lowered code calls it. Part of the Compose bridge: hands on to the real AnimatedContent with the real
// transition; the content is handed the bridge's composer.
package androidx.compose.animation;

import androidx.compose.animation.core.x0_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposerAdapter;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.r_2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class F_2 {
    private F_2() {
    }

    public static void a(x0_2 transition, Modifier modifier, Function1 transitionSpec, Alignment contentAlignment,
            Function1 contentKey, Function4 content, Composer composer, int changed, int defaults) {
        AnimatedContentKt.AnimatedContent(transition.real, modifier == null ? null : r_2.unwrap(modifier), transitionSpec,
                contentAlignment, contentKey, (Function4) ComposerAdapter.adapt(content), composer, changed, defaults);
    }
}
