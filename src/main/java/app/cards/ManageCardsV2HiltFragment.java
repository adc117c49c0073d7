/*
 * Gives the second manage-cards fragment base its Hilt wiring. Attaching creates a ContextWrapper
 * around the host context and injects the instance once, as a ManageCardsFragmentV2, through
 * ManageCardsV2Injector. The component is read from a FragmentComponentManager built lazily under
 * a lock and then cached. getContext returns the stored wrapper, and onGetLayoutInflater clones
 * the inflater with a wrapper of its own, so both lookups and inflated views reach this fragment's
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

import nz.co.dorrifen.one.manage_cards.ManageCardsFragmentV2;
import nz.co.dorrifen.one.ui.base.BaseViewFragment;

public abstract class ManageCardsV2HiltFragment<T> extends BaseViewFragment<T> implements GeneratedComponentManagerHolder {
    private volatile FragmentComponentManager componentManagerCache;

    private ContextWrapper componentContext;

    private boolean contextReady;

    private final Object componentManagerLock = new Object();

    /**
     * Stays true once set, so re-attaching the same instance never repeats injection.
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
            // Read from the host context only when the wrapper is first created.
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
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.componentContext;
        // A second attach to a different activity fails this state check, since the stored wrapper
        // still points at the first one.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initializeComponentContext();
        inject();
    }

    /**
     * Requires this instance to be a ManageCardsFragmentV2 and the component to implement
     * ManageCardsV2Injector; either mismatch throws ClassCastException on first attach.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((ManageCardsV2Injector) generatedComponent()).inject(
                    UnsafeCasts.<ManageCardsFragmentV2>unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final FragmentComponentManager componentManager() {
        if (componentManagerCache == null) {
            synchronized (componentManagerLock) {
                // The re-check under the lock keeps racing callers from building two managers.
                if (componentManagerCache == null) {
                    componentManagerCache = createComponentManager();
                }
            }
        }
        return componentManagerCache;
    }
}
