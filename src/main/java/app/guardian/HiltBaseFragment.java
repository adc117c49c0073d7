/*
 * Gives a view fragment Hilt dependency injection through a lazily created
 * FragmentComponentManager guarded by double-checked locking. Both onAttach overloads wrap the
 * base context in a Hilt context wrapper and then call inject. inject runs at most once, casting
 * the generated component to EnableFingerprintFragmentInjector and this fragment to
 * EnableFingerprintFragment. getContext returns the wrapper, and default view models come from
 * Hilt's fragment factory wrapped around the inherited one.
 */
package app.guardian;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import nz.co.dorrifen.one.ui.base.BaseViewFragment;
import nz.co.dorrifen.one.ui.login.EnableFingerprintFragment;

public abstract class HiltBaseFragment<T> extends BaseViewFragment<T> implements
    GeneratedComponentManager<Object> {
    private ContextWrapper contextWrapper;
    private boolean injected = false;
    private final Object componentLock = new Object();
    /**
     * Volatile so that the unlocked first read in componentManager sees a fully published manager
     * from another thread.
     */
    private volatile FragmentComponentManager componentManagerCache;
    private boolean contextAvailable;

    /**
     * Runs its body only once per instance. contextAvailable records Hilt's FragmentGetContextFix
     * flag; when the fix is disabled, getContext keeps returning the wrapper after detach.
     */
    private void initializeComponentContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Gets the component managed by this Fragment.
     */
    public final FragmentComponentManager componentManager() {
        // The second check inside the lock stops two threads that both saw null from each creating
        // a manager.
        if (componentManagerCache == null) {
            synchronized (componentLock) {
                if (componentManagerCache == null) {
                    componentManagerCache = createComponentManager();
                }
            }
        }
        return componentManagerCache;
    }

    /**
     * Creates a new component manager {@link FragmentComponentManager}.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Returns null after detach unless Hilt's context fix is disabled; otherwise it builds the
        // wrapper on demand and returns it.
        if (super.getContext() == null && !contextAvailable) {
            return null;
        }
        initializeComponentContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the inherited factory so that view models annotated for Hilt are created by Hilt's
        // factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        // Set before injecting, so the second onAttach overload does not inject again.
        if (!injected) {
            injected = true;
            ((EnableFingerprintFragmentInjector) generatedComponent()).inject((EnableFingerprintFragment) Preconditions.checkNotNull(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // The cloned inflater inflates views with a context that reaches this fragment's
        // component, so injected views can resolve their dependencies.
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Hilt creates a new LayoutInflater that's constructed with the Hilt Fragment as a ContextWrapper.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A null wrapper means this is the first attach. Otherwise the activity behind the
        // existing wrapper must match the one attaching, or checkState throws.
        boolean isParentActivityAnnotated =
            contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity;
        Preconditions.checkState(
            isParentActivityAnnotated,
            "onAttach called multiple times with different Context! Hilt Fragments"
                + " should not be retained.");
        initializeComponentContext();
        inject();
    }
}
