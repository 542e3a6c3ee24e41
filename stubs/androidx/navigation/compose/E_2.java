// Stand-in for the obfuscated name androidx.navigation.compose.E_2: the content of NavHost's AnimatedContent. For the
// entry being shown it takes the same entry from the visible entries and, when it is there, draws its destination's
// content inside the entry's owners (view-model store, lifecycle, saved state) and saveable state.
// Part of the Compose bridge (navigation-compose names).
package androidx.navigation.compose;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.saveable.SaveableStateHolder;
import androidx.navigation.NavBackStackEntry;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class E_2 implements Function4<Object, Object, Object, Object, Object> {
    private final ComposeNavigator navigator;
    private final SaveableStateHolder stateHolder;
    private final State visibleEntries;

    public E_2(ComposeNavigator navigator, Object stateHolder, State visibleEntries) {
        this.navigator = navigator;
        this.stateHolder = (SaveableStateHolder) stateHolder;
        this.visibleEntries = visibleEntries;
    }

    @Override
    public Object invoke(Object scope, Object entryObject, Object composerObject, Object changed) {
        Composer composer = (Composer) composerObject;
        NavBackStackEntry entry = (NavBackStackEntry) entryObject;
        List visible = (List) visibleEntries.getValue();
        NavBackStackEntry current = null;
        for (int index = visible.size() - 1; index >= 0; index--) {
            if (entry.equals(visible.get(index))) {
                current = (NavBackStackEntry) visible.get(index);
                break;
            }
        }
        composer.startReplaceGroup(-1440060907);
        if (current != null) {
            final NavBackStackEntry shown = current;
            Function2 content = ComposableLambdaKt.composableLambda(composer, -1425390790, true,
                    new Function2<Composer, Integer, Unit>() {
                        @Override
                        public Unit invoke(Composer inner, Integer innerChanged) {
                            if ((innerChanged & 3) == 2 && inner.getSkipping()) {
                                inner.skipToGroupEnd();
                            } else {
                                ComposeNavigator.Destination destination = (ComposeNavigator.Destination) shown.getDestination();
                                destination.getContent$navigation_compose_release().invoke((AnimatedContentScope) scope, shown, inner, 72);
                            }
                            return Unit.INSTANCE;
                        }
                    });
            NavBackStackEntryProviderKt.LocalOwnersProvider(shown, stateHolder, content, composer, 456);
        }
        composer.endReplaceGroup();
        return Unit.INSTANCE;
    }
}
