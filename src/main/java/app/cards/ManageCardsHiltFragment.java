/*
 * Hilt plumbing for a generic view fragment base; T passes straight through to BaseViewFragment.
 * On attach it wraps the host context with this fragment's component and injects the instance
 * once, as a ManageCardsFragment, through ManageCardsInjector. The component comes from a manager
 * created on first use and cached for the fragment's lifetime. getContext and layout inflation
 * both hand out component-aware contexts, so views and lookups made through them reach the same
 * component.
 */
package app.cards;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import nz.co.dorrifen.one.manage_cards.ManageCardsFragment;
import nz.co.dorrifen.one.ui.base.BaseViewFragment;

public abstract class ManageCardsHiltFragment<T> extends BaseViewFragment<T> implements GeneratedComponentManagerHolder {
    private volatile FragmentComponentManager componentManagerCache;

    private ContextWrapper componentContext;

    private boolean contextReady;

    private final Object componentManagerLock = new Object();

    /**
     * Guards inject(); a new fragment instance starts at false, so only a fresh instance is
     * injected.
     */
    private boolean injected = false;

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                        this,
                        super.getDefaultViewModelProviderFactory());
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Evaluated against the host context once, when the wrapper is first built, and never
            // re-read.
            this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Until attached, report no context unless contextReady is set
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // If the superclass call has already run onAttach(Activity), this initialization and
        // inject() are no-ops because of the null check and the injected flag.
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.componentContext;
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initializeComponentContext();
        inject();
    }

    /**
     * Requires that this instance is a ManageCardsFragment and that generatedComponent()
     * implements ManageCardsInjector; otherwise the first attach throws ClassCastException.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((ManageCardsInjector) generatedComponent()).inject(
                    UnsafeCasts.<ManageCardsFragment>unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The returned clone makes inflated views see a context carrying this fragment's component
        // rather than the bare inflater context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final FragmentComponentManager componentManager() {
        if (componentManagerCache == null) {
            synchronized (componentManagerLock) {
                if (componentManagerCache == null) {
                    // createComponentManager runs at most once per instance because of this
                    // re-check under the lock.
                    componentManagerCache = createComponentManager();
                }
            }
        }
        return componentManagerCache;
    }
}
