// Part of the Compose bridge (no obfuscated name of its own): calls of real @Composable library functions that
// the Kotlin stand-ins hand on to. Java calls a composable's JVM method (its arguments, then the composer and
// the changed flags) directly, which Kotlin code outside a composable cannot.
package androidx.compose;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.graphics.ImageBitmap;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.ContentScale;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import androidx.compose.ui.Modifier;

public final class BridgeCalls {
    private BridgeCalls() {
    }

    /** Spacer(modifier). */
    public static void spacer(Modifier modifier, Composer composer) {
        SpacerKt.Spacer(modifier, composer, 0);
    }

    /** The real RowScopeInstance (internal to foundation-layout, public on the JVM). */
    public static RowScope rowScope() {
        return RowScopeInstance.INSTANCE;
    }

    /** The real ColumnScopeInstance. */
    public static ColumnScope columnScope() {
        return ColumnScopeInstance.INSTANCE;
    }

    /** The real BoxScopeInstance. */
    public static BoxScope boxScope() {
        return BoxScopeInstance.INSTANCE;
    }

    /** Image(painter, …). */
    public static void image(Painter painter, String contentDescription, Modifier modifier, Alignment alignment,
            ContentScale contentScale, float alpha, ColorFilter colorFilter, Composer composer, int changed, int defaults) {
        ImageKt.Image(painter, contentDescription, modifier, alignment, contentScale, alpha, colorFilter, composer, changed, defaults);
    }

    private static final MethodHandle IMAGE_BITMAP = findStatic(ImageKt.class, "Image-5h-nEew", MethodType.methodType(void.class,
            ImageBitmap.class, String.class, Modifier.class, Alignment.class, ContentScale.class, float.class, ColorFilter.class,
            int.class, Composer.class, int.class, int.class));

    /** Image(bitmap, contentDescription, modifier), with alignment, contentScale, alpha, colorFilter and filterQuality at their defaults. */
    public static void imageBitmap(ImageBitmap bitmap, String contentDescription, Modifier modifier, Composer composer, int changed) {
        invoke(IMAGE_BITMAP, bitmap, contentDescription, modifier, null, null, 0f, null, 0, composer, changed, 0xF8);
    }

    /** rememberScrollState(initial = 0). */
    public static ScrollState rememberScrollState(Composer composer) {
        return ScrollKt.rememberScrollState(0, composer, 0, 1);
    }

    /** A public static method of a library class, found by its JVM name (which Java cannot spell when mangled). */
    public static MethodHandle findStatic(Class<?> owner, String name, MethodType type) {
        try {
            return MethodHandles.publicLookup().findStatic(owner, name, type);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Invokes a method handle, rethrowing what the call throws. */
    public static Object invoke(MethodHandle handle, Object... args) {
        try {
            return handle.invokeWithArguments(args);
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable e) {
            throw new IllegalStateException(e);
        }
    }

    /** The connection rememberNestedScrollInteropConnection makes for view (internal to compose-ui, public on the JVM). */
    public static androidx.compose.ui.input.nestedscroll.NestedScrollConnection nestedScrollInteropConnection(android.view.View view) {
        return new androidx.compose.ui.platform.NestedScrollInteropConnection(view);
    }

    private static MethodHandle findConstructor(Class<?> owner, Class<?>... types) {
        try {
            return MethodHandles.publicLookup().findConstructor(owner, MethodType.methodType(void.class, types));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static final MethodHandle VECTOR_PATH = findConstructor(androidx.compose.ui.graphics.vector.VectorPath.class,
            String.class, java.util.List.class, int.class, androidx.compose.ui.graphics.Brush.class, float.class,
            androidx.compose.ui.graphics.Brush.class, float.class, float.class, int.class, int.class, float.class, float.class,
            float.class, float.class, kotlin.jvm.internal.DefaultConstructorMarker.class);

    /** VectorPath(…), as ImageVector.Builder.addPath makes it (its constructor is internal to compose-ui). */
    public static androidx.compose.ui.graphics.vector.VectorPath vectorPath(String name, java.util.List pathData, int pathFillType,
            androidx.compose.ui.graphics.Brush fill, float fillAlpha, androidx.compose.ui.graphics.Brush stroke, float strokeAlpha,
            float strokeLineWidth, int strokeLineCap, int strokeLineJoin, float strokeLineMiter, float trimPathStart,
            float trimPathEnd, float trimPathOffset) {
        return (androidx.compose.ui.graphics.vector.VectorPath) invoke(VECTOR_PATH, name, pathData, pathFillType, fill, fillAlpha,
                stroke, strokeAlpha, strokeLineWidth, strokeLineCap, strokeLineJoin, strokeLineMiter, trimPathStart, trimPathEnd,
                trimPathOffset, null);
    }

    private static final MethodHandle IMAGE_VECTOR = findConstructor(androidx.compose.ui.graphics.vector.ImageVector.class,
            String.class, float.class, float.class, float.class, float.class, androidx.compose.ui.graphics.vector.VectorGroup.class,
            long.class, int.class, boolean.class, int.class, int.class, kotlin.jvm.internal.DefaultConstructorMarker.class);

    /** ImageVector(…) with a new generated id, as ImageVector.Builder.build makes it (its constructor is internal). */
    public static androidx.compose.ui.graphics.vector.ImageVector imageVector(String name, float defaultWidth, float defaultHeight,
            float viewportWidth, float viewportHeight, androidx.compose.ui.graphics.vector.VectorGroup root, long tintColor,
            int tintBlendMode, boolean autoMirror) {
        return (androidx.compose.ui.graphics.vector.ImageVector) invoke(IMAGE_VECTOR, name, defaultWidth, defaultHeight, viewportWidth,
                viewportHeight, root, tintColor, tintBlendMode, autoMirror, 0, 1 << 9, null);
    }

    /** scope.items(count, key, contentType, itemContent), the item content handed the bridge's composer. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void lazyItems(androidx.compose.foundation.lazy.LazyListScope scope, int count, kotlin.jvm.functions.Function1 key,
            kotlin.jvm.functions.Function1 contentType, kotlin.jvm.functions.Function4 itemContent) {
        kotlin.jvm.functions.Function1 types = contentType != null ? contentType : (kotlin.jvm.functions.Function1) index -> null;
        scope.items(count, key, types,
                (kotlin.jvm.functions.Function4) androidx.compose.runtime.internal.ComposerAdapter.adapt(itemContent));
    }

    /** scope.item(key, contentType, content), the content handed the bridge's composer. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void lazyItem(androidx.compose.foundation.lazy.LazyListScope scope, Object key, Object contentType,
            kotlin.jvm.functions.Function3 content) {
        scope.item(key, contentType, (kotlin.jvm.functions.Function3) androidx.compose.runtime.internal.ComposerAdapter.adapt(content));
    }
}
