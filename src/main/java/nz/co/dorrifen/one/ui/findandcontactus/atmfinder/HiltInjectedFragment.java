/*
 * Provides the Hilt-style injection plumbing for ATMLocatorFragment. It creates a fragment
 * component manager lazily and wraps the fragment's context, so that inflated views and callers
 * reach the component. It injects dependencies once, on attach. Because inject casts to
 * ATMLocatorFragment, that is the only subclass it can serve.
 */
package nz.co.dorrifen.one.ui.findandcontactus.atmfinder;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import nz.co.dorrifen.one.ui.base.BaseViewFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import locations.AtmLocatorComponent;

abstract class HiltInjectedFragment<T> extends BaseViewFragment<T> implements GeneratedComponentManager<Object> {
    /**
     * volatile together with componentLock gives double-checked locking, so at most one manager is
     * created even with concurrent callers.
     */
    private volatile FragmentComponentManager cachedComponentManager;
    private final Object componentLock = new Object();
    private ContextWrapper contextWrapper;

    /**
     * Builds the wrapper once, on first attach or on getContext. contextInitialized records
     * whether getContext may keep returning the wrapper after the base context is gone.
     */
    private void initializeComponentContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public final FragmentComponentManager componentManager() {
        if (cachedComponentManager == null) {
            synchronized (componentLock) {
                if (cachedComponentManager == null) {
                    cachedComponentManager = createComponentManager();
                }
            }
        }
        return cachedComponentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;

        // Rejects attaching to a different activity, because the wrapper was built around the
        // first one.
        Preconditions.checkArgument(
            wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
            "onAttach called multiple times with different Context! "
                + "Hilt Fragments should not be retained.");
        initializeComponentContext();
        // androidx Fragment.onAttach(Context) calls this overload when the host is an activity, so
        // both overloads can run; the injected flag limits injection to once.
        inject();
    }

    private boolean contextInitialized;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated by this fragment receive the component-aware context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((AtmLocatorComponent) generatedComponent())
                .inject((ATMLocatorFragment) Preconditions.checkNotNull(this));
        }
    }

    private boolean injected = false;

    @Override
    public Context getContext() {
        // Returns null when there is no base context, unless the get-context fix was disabled at
        // initialisation; in that case the existing wrapper is returned.
        if (super.getContext() == null && !contextInitialized) {
            return null;
        }
        initializeComponentContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so that view models requested without an explicit factory can
        // be built through Hilt.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
