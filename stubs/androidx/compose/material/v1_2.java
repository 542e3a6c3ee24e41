// Stand-in for the obfuscated name androidx.compose.material.v1_2: material IconKt.Icon (with an ImageVector) as
// lowered code calls it. Part of the Compose bridge: hands every argument, the composer and the flags on to the
// real Icon, whose JVM name Java cannot spell, through a method handle.
package androidx.compose.material;

import androidx.compose.BridgeCalls;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.r_2;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodType;

public final class v1_2 {
    private v1_2() {
    }

    private static final MethodHandle ICON = BridgeCalls.findStatic(IconKt.class, "Icon-ww6aTOc", MethodType.methodType(void.class,
            ImageVector.class, String.class, Modifier.class, long.class, Composer.class, int.class, int.class));

    /** Icon(imageVector, contentDescription, modifier, tint). */
    public static void b(ImageVector imageVector, String contentDescription, Modifier modifier, long tint, Composer composer,
            int changed, int defaults) {
        BridgeCalls.invoke(ICON, imageVector, contentDescription, modifier == null ? null : r_2.unwrap(modifier), tint, composer,
                changed, defaults);
    }
}
