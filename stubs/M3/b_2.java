// Stand-in for the obfuscated name M3.b_2: a facade R8 merged from several libraries. Only the members the code
// calls: v = Room's StringUtil.appendPlaceholders (arguments in the shrunk order); a = the cached component of
// Play in-app update's AppUpdateManagerFactory (see M3.d_2), which its inlined caller fills under this class's
// lock; and h = Compose material's Card as lowered code calls it (part of the Compose bridge). R8 dropped Card's
// contentColor and border arguments from the call, but the changed and default masks are those of the full
// signature; h hands every argument, the composer and the masks on to the real Card (whose JVM name Kotlin
// cannot call outside a composable) through a method handle. A Java class, so that Kotlin callers read the
// nullable cache field as a platform type, as they were written against.
package M3;

import androidx.compose.BridgeCalls;
import androidx.compose.foundation.BorderStroke;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.r_2;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodType;

public final class b_2 {
    /** The in-app update component, made once (AppUpdateManagerFactory's cached component). */
    public static d_2 a;

    private static MethodHandle card;

    private b_2() {
    }

    private static synchronized MethodHandle card() {
        if (card == null) {
            try {
                card = BridgeCalls.findStatic(
                    Class.forName("androidx.compose.material.CardKt"), "Card-F-jzlyU",
                    MethodType.methodType(
                        void.class, Modifier.class, Shape.class, long.class, long.class,
                        BorderStroke.class, float.class, kotlin.jvm.functions.Function2.class, Composer.class,
                        int.class, int.class));
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        return card;
    }

    /** androidx.room.util.StringUtil.appendPlaceholders(builder, count), arguments in the shrunk order. */
    public static void v(int count, StringBuilder builder) {
        androidx.room.util.StringUtil.appendPlaceholders(builder, count);
    }

    /**
     * Card(modifier, shape, backgroundColor, contentColor, border, elevation, content); the callers always
     * set the default bits of contentColor (3) and border (4), so both take Card's defaults.
     */
    public static void h(Modifier modifier, Shape shape, long color, float elevation, Object content, Composer composer, int changed, int def) {
        BridgeCalls.invoke(card(), modifier != null ? r_2.unwrap(modifier) : null, shape, color, 0L, null, elevation, content, composer, changed, def);
    }

    /** The same, with the colour as a Color (as the app's theme-colour look-up gives it). */
    public static void h(Modifier modifier, Shape shape, Color color, float elevation, Object content, Composer composer, int changed, int def) {
        h(modifier, shape, CardColor.bits(color), elevation, content, composer, changed, def);
    }
}
