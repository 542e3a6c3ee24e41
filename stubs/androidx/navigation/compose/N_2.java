// Stand-in for the obfuscated name androidx.navigation.compose.N_2: NavHost's final enter transition, the
// pop-enter transition while the composable navigator is popping and the enter transition otherwise.
// Part of the Compose bridge (navigation-compose names).
package androidx.navigation.compose;

import kotlin.jvm.functions.Function1;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class N_2 implements Function1<Object, Object> {
    private final ComposeNavigator navigator;
    private final Function1 popEnter;
    private final Function1 enter;

    public N_2(ComposeNavigator navigator, Function1 popEnter, Function1 enter) {
        this.navigator = navigator;
        this.popEnter = popEnter;
        this.enter = enter;
    }

    @Override
    public Object invoke(Object scope) {
        boolean pop = navigator.isPop$navigation_compose_release().getValue();
        return (pop ? popEnter : enter).invoke(scope);
    }
}
