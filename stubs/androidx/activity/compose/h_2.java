// Stand-in for the obfuscated name androidx.activity.compose.h_2: the composition local that
// LocalOnBackPressedDispatcherOwner.current reads, as lowered code consumes it (a). Part of the Compose bridge: a is
// the real local, which activity-compose keeps private, so it is read once from the library object.
package androidx.activity.compose;

import androidx.activity.OnBackPressedDispatcherOwner;
import androidx.compose.runtime.ProvidableCompositionLocal;

@SuppressWarnings("unchecked")
public final class h_2 {
    private h_2() {
    }

    public static final ProvidableCompositionLocal<OnBackPressedDispatcherOwner> a = local();

    private static ProvidableCompositionLocal<OnBackPressedDispatcherOwner> local() {
        try {
            java.lang.reflect.Field field = LocalOnBackPressedDispatcherOwner.class.getDeclaredField("LocalOnBackPressedDispatcherOwner");
            field.setAccessible(true);
            return (ProvidableCompositionLocal<OnBackPressedDispatcherOwner>) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
