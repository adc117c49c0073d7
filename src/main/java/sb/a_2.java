package sb;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * The name the hand-copied Hilt activities and fragments use for {@link DefaultViewModelFactories}.
 */
public final class a_2 {
    private a_2() {
    }

    public static ViewModelProvider.Factory a(ComponentActivity activity, ViewModelProvider.Factory delegateFactory) {
        return DefaultViewModelFactories.getActivityFactory(activity, delegateFactory);
    }

    public static ViewModelProvider.Factory b(Fragment fragment, ViewModelProvider.Factory delegateFactory) {
        return DefaultViewModelFactories.getFragmentFactory(fragment, delegateFactory);
    }

    /** {@link DefaultViewModelFactories.ActivityEntryPoint} under its copied name. */
    public interface a_3 extends DefaultViewModelFactories.ActivityEntryPoint {
    }

    /** {@link DefaultViewModelFactories.FragmentEntryPoint} under its copied name. */
    public interface b_2 extends DefaultViewModelFactories.FragmentEntryPoint {
    }
}
