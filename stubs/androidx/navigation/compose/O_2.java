// Stand-in for the obfuscated name androidx.navigation.compose.O_2: NavHost's final exit transition, the
// pop-exit transition while the composable navigator is popping and the exit transition otherwise.
// Part of the Compose bridge (navigation-compose names).
package androidx.navigation.compose;

import kotlin.jvm.functions.Function1;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class O_2 implements Function1<Object, Object> {
    private final ComposeNavigator navigator;
    private final Function1 popExit;
    private final Function1 exit;

    public O_2(ComposeNavigator navigator, Function1 popExit, Function1 exit) {
        this.navigator = navigator;
        this.popExit = popExit;
        this.exit = exit;
    }

    @Override
    public Object invoke(Object scope) {
        boolean pop = navigator.isPop$navigation_compose_release().getValue();
        return (pop ? popExit : exit).invoke(scope);
    }
}
