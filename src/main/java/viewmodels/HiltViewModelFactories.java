/*
 * Forwards a fragment's view model factory request to Hilt's DefaultViewModelFactories.
 */
package viewmodels;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * The name the hand-copied Hilt fragments use for {@link DefaultViewModelFactories}.
 */
public final class HiltViewModelFactories {
    private HiltViewModelFactories() {
    }

    /**
     * The fragment and delegate factory are passed through unchanged; Hilt's
     * DefaultViewModelFactories decides which factory is returned.
     */
    public static ViewModelProvider.Factory getFragmentFactory(Fragment fragment, ViewModelProvider.Factory delegateFactory) {
        return DefaultViewModelFactories.getFragmentFactory(fragment, delegateFactory);
    }
}
