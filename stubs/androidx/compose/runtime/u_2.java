// Stand-in for the obfuscated name androidx.compose.runtime.u_2: the merged static facade of Compose runtime
// functions that lowered code calls (Updater.set, updateChangedFlags, invalidApplier, mutableStateOf,
// mutableIntStateOf, rememberUpdatedState, SideEffect, DisposableEffect, LaunchedEffect, collectAsState,
// createCompositionCoroutineScope, CompositionLocalProvider). Part of the Compose bridge: each member hands on
// to the real runtime function, with the argument order the real one takes.
package androidx.compose.runtime;

import androidx.compose.runtime.internal.ComposerAdapter;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class u_2 {
    private u_2() {
    }

    /** Updater.set(value, block): applies block to the node when inserting or when value changed (a modifier as the real one). */
    public static void Y(Function2 block, Composer composer, Object value) {
        if (value instanceof androidx.compose.ui.Modifier) {
            value = androidx.compose.ui.r_2.unwrap((androidx.compose.ui.Modifier) value);
        }
        if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), value)) {
            composer.updateRememberedValue(value);
            composer.apply(value, block);
        }
    }

    /** RecomposeScopeImplKt.updateChangedFlags. */
    public static int e0(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }

    /** ComposablesKt.invalidApplier. */
    public static void N() {
        ComposablesKt.invalidApplier();
    }

    /** mutableStateOf(value, policy). */
    public static <T> MutableState<T> R(T value, SnapshotMutationPolicy policy) {
        SnapshotMutationPolicy real = policy instanceof j0_2 ? ((j0_2) policy).getReal() : policy;
        return SnapshotStateKt.mutableStateOf(value, real);
    }

    /** mutableIntStateOf(value). */
    public static u0_2 Q(int value) {
        return new u0_2(SnapshotIntStateKt.mutableIntStateOf(value));
    }

    /** rememberUpdatedState(value). */
    public static <T> State<T> U(T value, Composer composer) {
        return SnapshotStateKt.rememberUpdatedState(value, composer, 0);
    }

    /** SideEffect(effect). */
    public static void h(Function0 effect, Composer composer) {
        EffectsKt.SideEffect(effect, composer, 0);
    }

    /** DisposableEffect(key, effect). */
    public static void c(Object key, Function1 effect, Composer composer) {
        EffectsKt.DisposableEffect(key, effect, composer, 0);
    }

    /** DisposableEffect(key1, key2, effect). */
    public static void d(Object key1, Object key2, Function1 effect, Composer composer) {
        EffectsKt.DisposableEffect(key1, key2, effect, composer, 0);
    }

    /** LaunchedEffect(key, block). */
    public static void f(Function2 block, Composer composer, Object key) {
        EffectsKt.LaunchedEffect(key, block, composer, 0);
    }

    /** LaunchedEffect(key1, key2, block). */
    public static void g(Object key1, Object key2, Function2 block, Composer composer) {
        EffectsKt.LaunchedEffect(key1, key2, block, composer, 0);
    }

    /** flow.collectAsState(initial, context). */
    public static State A(Flow flow, Object initial, CoroutineContext context, Composer composer, int changed, int defaults) {
        return SnapshotStateKt.collectAsState(flow, initial,
                context != null ? context : EmptyCoroutineContext.INSTANCE, composer, changed, defaults);
    }

    /** The coroutine scope of rememberCoroutineScope (createCompositionCoroutineScope with no extra context). */
    public static CoroutineScope G(Composer composer) {
        return EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composer);
    }

    /** CompositionLocalProvider(values, content). */
    public static void b(ProvidedValue[] values, Function2 content, Composer composer, int changed) {
        CompositionLocalKt.CompositionLocalProvider(values, (Function2) ComposerAdapter.adapt(content), composer, changed);
    }
}
