// Stand-in for the obfuscated name androidx.compose.ui.a_2: ComposedModifierKt as lowered code calls it
// (materializeModifier, composed). Part of the Compose bridge: hands on to the real functions; a composed
// factory is handed the bridge's composer.
package androidx.compose.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.t_2;
import androidx.compose.ui.platform.InspectableValueKt;
import kotlin.jvm.functions.Function3;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class a_2 {
    private a_2() {
    }

    /** materializeModifier(composer, modifier). */
    public static Modifier d(Composer composer, Modifier modifier) {
        return ComposedModifierKt.materializeModifier(composer, r_2.unwrap(modifier));
    }

    /** modifier.composed(NoInspectorInfo, factory). */
    public static r_2 b(Modifier modifier, Function3 factory) {
        Function3<Modifier, Composer, Integer, Modifier> bridged =
                (m, composer, changed) -> r_2.unwrap((Modifier) factory.invoke(r_2.of(m), t_2.of(composer), changed));
        return r_2.of(ComposedModifierKt.composed(r_2.unwrap(modifier), InspectableValueKt.getNoInspectorInfo(), bridged));
    }
}
