/*
 * Connects a callback fragment to a Hilt component. A FragmentComponentManager is built lazily,
 * the fragment's context and layout inflater are wrapped so lookups reach that component, and the
 * default view model factory is wrapped as well. On attach the fragment passes itself once to the
 * generated component's onWebViewReady. Both onAttach overloads create the context wrapper before
 * that call, and getContext, the inflater and the attach check all use that same cached wrapper.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import nz.co.dorrifen.one.ui.base.BaseFragment;

abstract class HiltBaseCallbackFragment<Callbacks> extends BaseFragment<Callbacks> implements vb.c_2 {

    /**
     * Volatile so the double-checked read in componentManager() sees a fully built manager from
     * any thread.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object lock = new Object();
    private ContextWrapper componentContext;
    private boolean componentContextWraps;

    private void initializeComponentContext() {
        // The wrapper is built only once, from the context available at that moment, and is never
        // cleared here.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Records whether the get-context fix is disabled; if it is, getContext keeps
            // returning the cached wrapper after detach.
            this.componentContextWraps = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }

    /**
     * Guards inject() so the component call happens at most once, even though both onAttach
     * overloads call it.
     */
    private boolean injected = false;

    /**
     * @return The ComponentManager for this context, creating one if necessary.
     */
    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Override this to create a new ComponentManager for this class.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * @return The generated component used for injection.
     */
    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Nullable
    @Override
    public Context getContext() {
        // Returns null while the fragment is detached, unless the fix is disabled, in which case
        // the first wrapper is returned.
        if (super.getContext() == null && !this.componentContextWraps) {
            return null;
        } else {
            this.initializeComponentContext();
            return this.componentContext;
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Injects this fragment once; called from onAttach().
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((WebViewFragmentListener) generatedComponent()).onWebViewReady(UnsafeCasts.unsafeCast(this));
        }
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.initializeComponentContext();
        this.inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned over a component-aware wrapper so the views it inflates see that
        // context.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    /**
     * Checks that the fragment is not attached again to a different activity, then injects it.
     */
    @CallSuper
    @SuppressWarnings("deprecation")
    @SuppressLint({"NewApi", "MissingSuperCall"})
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean attachedToSameActivity;
        if (this.componentContext != null) {
            Context activityContext = FragmentComponentManager.findActivity(this.componentContext);
            // Reference comparison: the wrapper's activity must be the same instance that is
            // passed in now.
            attachedToSameActivity = activityContext == activity;
        } else {
            attachedToSameActivity = true;
        }

        // Fails when a retained fragment is reattached to a new activity, since the cached wrapper
        // still points at the old one.
        Preconditions.checkState(attachedToSameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        this.inject();
    }
}
