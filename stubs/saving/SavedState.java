// Stand-in for Compose's rememberSaveable under the name the lowered code gives it, saving.SavedState:
// hands on to the real rememberSaveable with the caller's composer.
package saving;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.saveable.RememberSaveableKt;
import androidx.compose.runtime.saveable.Saver;

import kotlin.jvm.functions.Function0;

public final class SavedState {
    private SavedState() {
    }

    /** rememberSaveable(*inputs, saver, key, init); a null saver is the auto saver */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static Object remember(Object[] inputs, Saver saver, String key, Function0 init, Composer composer, int changed,
            int defaults) {
        Function0<Object> initializer = init;
        Saver<Object, ? extends Object> valueSaver = saver;
        return RememberSaveableKt.<Object>rememberSaveable(inputs, valueSaver, key, initializer, composer, changed, defaults);
    }
}
