// Stand-in for lifecycle-viewmodel-compose's LocalViewModelStoreOwner.current under the name the lowered code
// gives it, viewmodels.ViewModelOwners: hands on to the real composition local with the caller's composer.
package viewmodels;

import androidx.compose.runtime.Composer;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;

public final class ViewModelOwners {
    private ViewModelOwners() {
    }

    /** LocalViewModelStoreOwner.current: the composition local, else the view tree's owner, else null */
    public static ViewModelStoreOwner current(Composer composer) {
        return LocalViewModelStoreOwner.INSTANCE.getCurrent(composer, 0);
    }
}
