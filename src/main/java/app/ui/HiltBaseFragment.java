/*
 * Connects a view fragment to a Hilt component. A FragmentComponentManager is created lazily, and
 * a cached context wrapper is returned by getContext and used by the layout inflater. The view
 * model factory is wrapped by HiltViewModelFactories, and injectViewFragment is called once on the
 * generated component during attach. Both onAttach overloads call initializeComponentContext
 * before inject, so the wrapper exists before the component is used.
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
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import nz.co.dorrifen.one.ui.base.BaseViewFragment;

abstract class HiltBaseFragment<T> extends BaseViewFragment<T> implements vb.c_2 {

    /**
     * Created on first use by componentManager(); volatile so the unlocked null check never sees a
     * half-built manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private ContextWrapper componentContext;
    private boolean componentContextWraps;
    /**
     * Set by the first inject() call, so injection runs only once per instance, whichever onAttach
     * overload arrives first.
     */
    private boolean injected = false;

    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // When the get-context fix is disabled, getContext keeps handing out this wrapper even
            // after super.getContext() becomes null.
            this.componentContextWraps = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }

    /**
     * @return The ComponentManager for this context, creating one if necessary.
     */
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the outer check skips the lock once the manager exists, and the
        // inner check stops two threads from both creating it.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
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
        return componentManager().generatedComponent();
    }

    @Nullable
    @Override
    public Context getContext() {
        // A detached fragment reports no context, unless the fix flag recorded earlier says to
        // keep the wrapper.
        if (super.getContext() == null && !componentContextWraps) {
            return null;
        } else {
            initializeComponentContext();
            return componentContext;
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Lets the generated component supply view models, passing the default factory along as
        // its delegate.
        return HiltViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Injects this fragment once; called from onAttach().
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((ViewFragmentInjector) generatedComponent()).injectViewFragment(UnsafeCasts.unsafeCast(this));
        }
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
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
        // With no wrapper yet this is a first attach, so there is nothing to compare against.
        if (componentContext != null) {
            Context activityContext = FragmentComponentManager.findActivity(componentContext);
            attachedToSameActivity = activityContext == activity;
        } else {
            attachedToSameActivity = true;
        }

        // Fails with the given message when the fragment comes back to a different activity than
        // the one its cached wrapper holds.
        Preconditions.checkState(attachedToSameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

}
