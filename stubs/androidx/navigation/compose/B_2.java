// Stand-in for the obfuscated name androidx.navigation.compose.B_2: NavHost's AnimatedContent transitionSpec. An
// entry that is still visible animates with the final enter and exit transitions and is drawn above the entry it
// replaces (below it when popping); z-indices are kept by entry id in zIndices. Otherwise nothing animates.
// Part of the Compose bridge (navigation-compose names).
package androidx.navigation.compose;

import androidx.compose.animation.AnimatedContentKt;
import androidx.compose.animation.AnimatedContentTransitionScope;
import androidx.compose.animation.ContentTransform;
import androidx.compose.animation.EnterTransition;
import androidx.compose.animation.ExitTransition;
import androidx.compose.runtime.State;
import androidx.navigation.NavBackStackEntry;
import java.util.List;
import java.util.Map;
import kotlin.jvm.functions.Function1;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class B_2 implements Function1<Object, Object> {
    private final Map zIndices;
    private final ComposeNavigator navigator;
    private final Function1 finalEnter;
    private final Function1 finalExit;
    private final State visibleEntries;

    public B_2(Map zIndices, ComposeNavigator navigator, Function1 finalEnter, Function1 finalExit, State visibleEntries) {
        this.zIndices = zIndices;
        this.navigator = navigator;
        this.finalEnter = finalEnter;
        this.finalExit = finalExit;
        this.visibleEntries = visibleEntries;
    }

    @Override
    public Object invoke(Object scopeObject) {
        AnimatedContentTransitionScope scope = (AnimatedContentTransitionScope) scopeObject;
        NavBackStackEntry initial = (NavBackStackEntry) scope.getInitialState();
        NavBackStackEntry target = (NavBackStackEntry) scope.getTargetState();
        if (((List) visibleEntries.getValue()).contains(initial)) {
            Float initialZ = (Float) zIndices.get(initial.getId());
            float initialZIndex = initialZ == null ? 0f : initialZ;
            float targetZIndex;
            if (target.getId().equals(initial.getId())) {
                targetZIndex = initialZIndex;
            } else if (navigator.isPop$navigation_compose_release().getValue()) {
                targetZIndex = initialZIndex - 1f;
            } else {
                targetZIndex = initialZIndex + 1f;
            }
            zIndices.put(target.getId(), targetZIndex);
            ContentTransform transform = AnimatedContentKt.togetherWith((EnterTransition) finalEnter.invoke(scope),
                    (ExitTransition) finalExit.invoke(scope));
            transform.setTargetContentZIndex(targetZIndex);
            return transform;
        }
        return AnimatedContentKt.togetherWith(EnterTransition.Companion.getNone(), ExitTransition.Companion.getNone());
    }
}
