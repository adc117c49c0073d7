/*
 * Base class for a bottom-sheet dialog that joins a Hilt fragment component before the concrete
 * NeedHelpBottomFragment uses its injected fields. Attaching runs initializeComponentContext,
 * which wraps the host context once, then inject, which casts the lazily built component to
 * NeedHelpBottomFragmentComponent and fills the fragment's members. getContext, the layout
 * inflater and the default view-model factory are all routed through that component, so lookups
 * from this fragment see its bindings. The wrapper, the flag read with it and the injected flag
 * are per-instance state that is set once and never cleared here.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import nz.co.dorrifen.one.ui.login.resetpassword.NeedHelpBottomFragment;

import components.Preconditions;
import components.GeneratedComponent;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltNeedHelpBottomSheet extends BottomSheetDialogFragment implements GeneratedComponent {
    /**
     * Wrapper around the host context, built on the first attach or getContext call and then
     * reused.
     */
    private ContextWrapper componentContext;

    /**
     * Flag value read when the wrapper is built; while false, getContext reports null whenever the
     * base context is null.
     */
    private boolean contextInjected;

    /**
     * Built lazily by componentManager(); volatile so the lock-free first null check sees a fully
     * constructed manager.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object lock = new Object();

    private boolean injected = false;

    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Double-checked locking: the outer check skips the lock once the manager exists, and the
     * inner check stops two racing threads from each creating one.
     */
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Overridable factory, called at most once per instance from componentManager().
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
        // Before the first wrapper exists contextInjected is still false, so an unattached
        // fragment returns null like a plain fragment.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the superclass's default factory to the Hilt fragment factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!injected) {
            // The flag is set before injecting because both onAttach overloads run on one attach,
            // and only the first call should inject.
            injected = true;
            NeedHelpBottomFragmentComponent get = ((NeedHelpBottomFragmentComponent) generatedComponent());
            // The cast only holds when the running instance really is a NeedHelpBottomFragment.
            NeedHelpBottomFragment fragment = UnsafeCasts.unsafeCast(this);
            get.injectNeedHelpFragment(fragment);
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
        // Cloning the inflater onto a component-aware wrapper gives views inflated for this
        // fragment a context tied to it.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A first attach passes because no wrapper exists yet, but a later attach to a different
        // activity fails the check, since the old wrapper still points at the first activity.
        ContextWrapper wrapper = componentContext;
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
