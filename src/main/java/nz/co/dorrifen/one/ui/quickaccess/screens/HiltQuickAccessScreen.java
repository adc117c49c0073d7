/*
 * Adds Hilt fragment injection to quick-access screens. A FragmentComponentManager is built lazily
 * and once, and it supplies the generated component. Both onAttach overloads wrap the attach
 * context, then call inject, which runs once and hands this screen, cast to TabScreen, to
 * QuickActionsComponent. getContext, the layout inflater and the default ViewModel factory are all
 * routed through Hilt's wrappers. componentContext and contextInitialized are set on the first
 * attach and reused after it.
 */
package nz.co.dorrifen.one.ui.quickaccess.screens;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import injection.QuickActionsComponent;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

abstract class HiltQuickAccessScreen<T extends QuickAccessScreen.ScreenCallbacks> extends QuickAccessScreen<T> implements GeneratedComponentManagerHolder {
    private ContextWrapper componentContext;
    private boolean contextInitialized;

    /** Initiates the context to use for components, in case not already set. **/
    private void initializeComponentContext() {
        // Only the first call wraps the context, so the flag from FragmentGetContextFix is also
        // read only once.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    private final Object componentLock = new Object();
    private volatile FragmentComponentManager componentManagerInstance;

    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the volatile read lets callers skip the lock once the manager is
        // set. The second check inside the lock stops two threads from each creating a manager.
        if (componentManagerInstance == null) {
            synchronized (componentLock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = createComponentManager();
                }
            }
        }
        return componentManagerInstance;
    }

    /**
     * Overridable factory, called at most once through componentManager.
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
        // After detach the base context is null. Null is returned unless the flag captured at wrap
        // time was true; in that case the earlier wrapper keeps being returned.
        if (super.getContext() == null && !contextInitialized) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the base fragment factory to Hilt's fragment factory helper, which wraps it.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
    private boolean injected = false;

    protected void inject() {
        // Both onAttach overloads call this, and the flag keeps injection to a single run per
        // instance.
        if (!injected) {
            injected = true;
            ((QuickActionsComponent) generatedComponent())
                .injectScreen((TabScreen) UnsafeCasts.unsafeCast(this));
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
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater with a component-wrapped context, so views inflated for this screen
        // get the Hilt context.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    // Make sure context hasn't been changed.
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // A wrapper from an earlier attach must belong to this same activity; otherwise checkState
        // throws with the message below.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initializeComponentContext();
        inject();
    }
}
