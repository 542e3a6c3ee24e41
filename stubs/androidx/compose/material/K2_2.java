// Stand-in for the obfuscated name androidx.compose.material.K2_2: material TextKt.Text as lowered code calls it
// (b with a String, c with an AnnotatedString, held as g_2). Part of the Compose bridge: hands every argument, the composer
// and the changed and default flags on to the real Text, whose JVM name Java cannot spell, through a method
// handle.
package androidx.compose.material;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.r_2;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.E0_2;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextDecoration;
import androidx.compose.ui.text.g_2;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Map;
import kotlin.jvm.functions.Function1;

public final class K2_2 {
    private K2_2() {
    }

    private static final MethodHandle TEXT = find(String.class, "Text--4IGK_g");
    private static final MethodHandle ANNOTATED_TEXT = find(AnnotatedString.class, "Text-IbK3jfQ");

    private static MethodHandle find(Class<?> textType, String name) {
        java.util.List<Class<?>> types = new java.util.ArrayList<>(java.util.Arrays.asList(textType, Modifier.class, long.class,
                long.class, FontStyle.class, FontWeight.class, FontFamily.class, long.class, TextDecoration.class,
                androidx.compose.ui.text.style.TextAlign.class, long.class, int.class, boolean.class, int.class, int.class));
        if (textType == AnnotatedString.class) {
            types.add(Map.class);
        }
        types.addAll(java.util.Arrays.asList(Function1.class, TextStyle.class, Composer.class, int.class, int.class, int.class));
        try {
            return MethodHandles.publicLookup().findStatic(TextKt.class, name, MethodType.methodType(void.class, types));
        } catch (ReflectiveOperationException e) {
            // If the JVM name or parameter list does not match the real TextKt, loading K2_2 fails
            // here, so any later use of the class also fails; a direct call would fail only at
            // that call.
            throw new IllegalStateException(e);
        }
    }

    /** Text(text: String, …). */
    public static void b(String text, Modifier modifier, long color, long fontSize, FontStyle fontStyle, FontWeight fontWeight,
            FontFamily fontFamily, long letterSpacing, TextDecoration textDecoration, Object textAlign, long lineHeight,
            int overflow, boolean softWrap, int maxLines, int minLines, Function1 onTextLayout, Object style,
            Composer composer, int changed, int changed1, int defaults) {
        try {
            TEXT.invoke(text, modifier == null ? null : r_2.unwrap(modifier), color, fontSize, fontStyle, fontWeight, fontFamily,
                    letterSpacing, textDecoration, androidx.compose.ui.text.style.g_2.real(textAlign), lineHeight, overflow, softWrap, maxLines, minLines,
                    onTextLayout, E0_2.real(style), composer, changed, changed1, defaults);
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable e) {
            // Unlike a direct call to the real Text, which lets a checked exception through as it
            // is, this bridge (here and in c) wraps it in IllegalStateException; RuntimeException
            // and Error still pass unwrapped.
            throw new IllegalStateException(e);
        }
    }

    /** Text(text: AnnotatedString, …). */
    public static void c(Object text, Modifier modifier, long color, long fontSize, FontStyle fontStyle,
            FontWeight fontWeight, FontFamily fontFamily, long letterSpacing, TextDecoration textDecoration, Object textAlign,
            long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, Map inlineContent,
            Function1 onTextLayout, Object style, Composer composer, int changed, int changed1, int defaults) {
        try {
            ANNOTATED_TEXT.invoke(g_2.real(text), modifier == null ? null : r_2.unwrap(modifier), color, fontSize, fontStyle, fontWeight,
                    fontFamily, letterSpacing, textDecoration, androidx.compose.ui.text.style.g_2.real(textAlign), lineHeight, overflow, softWrap, maxLines,
                    minLines, inlineContent, onTextLayout, E0_2.real(style), composer, changed, changed1, defaults);
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable e) {
            throw new IllegalStateException(e);
        }
    }
}
