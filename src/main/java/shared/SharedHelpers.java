package shared;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.TextUnitKt;

/**
 * Small helpers that the lowered composables call with their composer: the list row's title and
 * subtitle texts (SharedTexts.kt), a size in sp as Compose's packed text unit, and the check of a
 * non-negative line height.
 */
public final class SharedHelpers {
    private SharedHelpers() {
    }

    public static void TitleText(String text, Modifier modifier, int maxLines, Composer composer, int changed, int defaults) {
        SharedTextsKt.TitleText(text, modifier, maxLines, composer, changed, defaults);
    }

    public static void SubtitleText(String text, Modifier modifier, int maxLines, Composer composer, int changed, int defaults) {
        SharedTextsKt.SubtitleText(text, modifier, maxLines, composer, changed, defaults);
    }

    /** value.sp */
    public static long toSp(int value) {
        return TextUnitKt.getSp(value);
    }

    /** A line height must not be negative. */
    public static void checkNonNegative(int value) {
        if (value < 0) {
            throw new IllegalArgumentException("Value must be non-negative: " + value);
        }
    }
}
