package app.cards;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import component.GeneratedComponent;
import component.Preconditions;
import component.Preconditions2;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import flags.ContextResolver;

import lifecycle.HiltViewModelFactories;

import nz.co.dorrifen.one.manage_cards.ManageCardsFragment;
import nz.co.dorrifen.one.ui.base.BaseViewFragment;

/**
 * Same lifecycle as HiltBaseFragment, but it injects through ManageCardsInjector, so the subclass
 * must be a ManageCardsFragment.
 */
public abstract class ManageCardsHiltFragment<T> extends BaseViewFragment<T> implements GeneratedComponent  {
    /**
     * Volatile so the unlocked check in componentManager() never reads a half-built manager.
     */
    private volatile FragmentComponentManager componentManagerCache;

    private ContextWrapper componentContext;

    private boolean contextReady;

    private final Object componentManagerLock = new Object();

    /**
     * Set before injecting, so the two onAttach overloads inject at most once between them, even
     * if injection throws.
     */
    private boolean injected = false;

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactories.getFragmentFactory(
                        this,
                        super.getDefaultViewModelProviderFactory());
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * The first call fixes both the wrapper and contextReady. Later calls change neither.
     */
    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextReady = ContextResolver.isContextReady(super.getContext());
        }
    }

    /**
     * Before attach this returns null unless contextReady was set during an earlier
     * initialization.
     */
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
        // super first, so super.getContext() is set before the wrapper is made.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.componentContext;
        // The check is skipped while no wrapper exists, and it rejects a re-attach to a different
        // activity.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initializeComponentContext();
        inject();
    }

    /**
     * The explicit cast target is ManageCardsFragment. The generated component must implement
     * ManageCardsInjector.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((ManageCardsInjector) generatedComponent()).inject(
                    Preconditions2.<ManageCardsFragment>cast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // A cloned inflater keeps the host's inflater unchanged.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Creates the manager once under componentManagerLock. Subclasses change what is created only
     * through createComponentManager().
     */
    public final FragmentComponentManager componentManager() {
        if (componentManagerCache == null) {
            synchronized (componentManagerLock) {
                if (componentManagerCache == null) {
                    componentManagerCache = createComponentManager();
                }
            }
        }
        return componentManagerCache;
    }
}
