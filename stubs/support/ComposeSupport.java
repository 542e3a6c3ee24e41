// Stand-in for two steps that R8 outlined from library code, under the name the lowered code gives them,
// support.ComposeSupport: the composite-key step of Compose's Layout body and a string concatenation.
package support;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class ComposeSupport {
    private ComposeSupport() {
    }

    /** composer.updateRememberedValue(hash); composer.apply(hash, setCompositeKeyHash) */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void updateCompositeKeyHash(int hash, Composer composer, int applied, Function2 setter) {
        composer.updateRememberedValue(Integer.valueOf(hash));
        composer.apply(Integer.valueOf(applied), setter);
    }

    /** a + b */
    public static String concat(String a, String b) {
        return a + b;
    }
}
