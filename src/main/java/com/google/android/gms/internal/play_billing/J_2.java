package com.google.android.gms.internal.play_billing;

import android.telecom.Call;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.runtime.livedata.LiveDataAdapterKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.r_2;
import androidx.lifecycle.LiveData;

import kotlin.jvm.functions.Function0;

/**
 * App code and library helpers that R8 merged under this shrunk name. So far: the stdlib list
 * index checks (library) and the app's call-hold and call-capability checks, LazyColumn/LazyRow
 * and TextStyle.resolveDefaults. It can be extended,
 * as the app's contact model does. Of the Compose members merged here, the click modifier and
 * the lowered form of observeAsState are written; the others are not yet.
 */
public class J_2 {
    public J_2() {
    }

    /** kotlin.collections.AbstractList's range check of [fromIndex, toIndex) against size */
    public static void k(int fromIndex, int toIndex, int size) {
        if (fromIndex < 0 || toIndex > size) {
            throw new IndexOutOfBoundsException("fromIndex: " + fromIndex + ", toIndex: " + toIndex + ", size: " + size);
        }
        if (fromIndex > toIndex) {
            throw new IllegalArgumentException("fromIndex: " + fromIndex + " > toIndex: " + toIndex);
        }
    }

    /** kotlin.collections.AbstractList's element index check against size */
    public static void i(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }
    }

    /** Whether the call is on hold. */
    @SuppressWarnings("deprecation")
    public static boolean x(Call call) {
        return call.getState() == Call.STATE_HOLDING;
    }

    /** Whether the call has the given capability (Call.Details.can). */
    public static boolean v(Call call, int capability) {
        return call.getDetails().can(capability);
    }

    /**
     * Compose's Modifier.clickable(onClick) with its defaults (enabled, no label, no role). Kotlin
     * gives that function a mangled name that Java cannot call, so J_2Compose.kt makes the call.
     */
    public static r_2 M(Modifier modifier, Function0<?> onClick) {
        return J_2Compose.clickable(modifier, onClick);
    }

    /**
     * Compose's LiveData.observeAsState() in the lowered form that the callers write: the composer
     * and changed flags are handed on to the real composable.
     */
    public static <T> State<T> B(LiveData<T> liveData, Composer composer, int changed) {
        return LiveDataAdapterKt.observeAsState(liveData, composer, changed);
    }

    /**
     * Compose's LazyRow(modifier, state, contentPadding, reverseLayout, horizontalArrangement,
     * verticalAlignment, flingBehavior, userScrollEnabled, content) in lowered form: the composer,
     * changed and default flags are handed on to the real composable.
     */
    public static void d(Modifier modifier, androidx.compose.foundation.lazy.LazyListState state,
            androidx.compose.foundation.layout.PaddingValues contentPadding, boolean reverseLayout,
            androidx.compose.foundation.layout.Arrangement.Horizontal horizontalArrangement,
            androidx.compose.ui.Alignment.Vertical verticalAlignment,
            androidx.compose.foundation.gestures.FlingBehavior flingBehavior, boolean userScrollEnabled,
            kotlin.jvm.functions.Function1 content, Composer composer, int changed, int defaults) {
        androidx.compose.foundation.lazy.LazyDslKt.LazyRow(r_2.unwrap(modifier), state, contentPadding, reverseLayout,
                horizontalArrangement, verticalAlignment, flingBehavior, userScrollEnabled, content, composer, changed,
                defaults);
    }

    /**
     * Compose's LazyColumn(modifier, state, contentPadding, reverseLayout, verticalArrangement,
     * horizontalAlignment, flingBehavior, userScrollEnabled, content) in lowered form: the composer,
     * changed and default flags are handed on to the real composable.
     */
    public static void c(Modifier modifier, androidx.compose.foundation.lazy.LazyListState state,
            androidx.compose.foundation.layout.PaddingValues contentPadding, boolean reverseLayout,
            androidx.compose.foundation.layout.Arrangement.Vertical verticalArrangement,
            androidx.compose.ui.Alignment.Horizontal horizontalAlignment,
            androidx.compose.foundation.gestures.FlingBehavior flingBehavior, boolean userScrollEnabled,
            kotlin.jvm.functions.Function1 content, Composer composer, int changed, int defaults) {
        androidx.compose.foundation.lazy.LazyDslKt.LazyColumn(modifier == null ? null : r_2.unwrap(modifier), state,
                contentPadding, reverseLayout, verticalArrangement, horizontalAlignment, flingBehavior,
                userScrollEnabled, content, composer, changed, defaults);
    }

    /** coil's List.toImmutableList(): a read-only copy of the list. */
    public static <T> java.util.List<T> P(java.util.List<T> list) {
        switch (list.size()) {
            case 0:
                return java.util.Collections.emptyList();
            case 1:
                return java.util.Collections.singletonList(list.get(0));
            default:
                return java.util.Collections.unmodifiableList(new java.util.ArrayList<>(list));
        }
    }

    /** Compose text's resolveDefaults(style, direction): the style with every unset attribute filled. */
    public static androidx.compose.ui.text.TextStyle L(androidx.compose.ui.text.TextStyle style,
            androidx.compose.ui.unit.LayoutDirection direction) {
        return androidx.compose.ui.text.TextStyleKt.resolveDefaults(style, direction);
    }

    /** navigation-compose's DialogHost(dialogNavigator) in lowered form. */
    public static void a(androidx.navigation.compose.DialogNavigator dialogNavigator, Composer composer, int changed) {
        androidx.navigation.compose.DialogHostKt.DialogHost(dialogNavigator, composer, changed);
    }
}
