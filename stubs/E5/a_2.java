package E5;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/**
 * Stand-in for an R8-renamed library class: a step that R8 outlined from Compose's Layout body.
 * n stores the composite key hash as the remembered value and applies it to the node through the
 * given setter, on the real composer.
 */
public final class a_2 {
    private a_2() {
    }

    /** composer.updateRememberedValue(hash); composer.apply(hash, setCompositeKeyHash) */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void n(int hash, Composer composer, int applied, Function2 setter) {
        composer.updateRememberedValue(Integer.valueOf(hash));
        composer.apply(Integer.valueOf(applied), setter);
    }
}
