/*
 * Hilt base for the password-reset-success screen. On first attach it wraps the host context,
 * creates the component manager once under a lock, and injects the fragment a single time. To
 * inject, it casts the component to PasswordResetSuccessComponent and the object from
 * vb.e_2.a(this) to PasswordResetSuccessFragment. Contexts handed out by getContext and the layout
 * inflater are the wrapped ones.
 */
package app.passwordreset;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import nz.co.dorrifen.one.ui.base.BaseViewFragment;
import nz.co.dorrifen.one.ui.login.passwordresetsuccess.PasswordResetSuccessFragment;

import vb.c_2;

public abstract class HiltPasswordResetSuccessBase<T> extends BaseViewFragment<T> implements c_2 {
    /**
     * The volatile read pairs with the locked write in componentManager.
     */
    private volatile FragmentComponentManager componentManagerCache;
    private ContextWrapper contextWrapper;
    /**
     * Allows a non-null context after detach when pb.a_2 accepted the host context.
     */
    private boolean hasParentContext;
    /**
     * Ensures injection happens once even though both attach overloads call inject.
     */
    private boolean injected = false;
    private final Object componentLock = new Object();

    public HiltPasswordResetSuccessBase() {}

    private void initializeComponentContext() {
        // Built at most once per fragment instance.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasParentContext = pb.a_2.a(super.getContext());
        }
    }

    public final FragmentComponentManager componentManager() {
        if (componentManagerCache == null) {
            Object lock;
            lock = componentLock;
            synchronized (lock) {
                // Re-checked under the lock so two racing threads cannot create two managers.
                if (componentManagerCache == null) {
                    componentManagerCache = createComponentManager();
                }
            }
        }

        return componentManagerCache;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Returns null only when there is no super context and hasParentContext is false.
        if (super.getContext() == null && !hasParentContext) {
            return null;
        } else {
            initializeComponentContext();
            return contextWrapper;
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the default factory to sb.a_2.b, which returns the factory actually used.
        return sb.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!injected) {
            // Set first, so injection is never repeated, not even after a failure.
            injected = true;
            ((PasswordResetSuccessComponent) generatedComponent()).injectPasswordResetSuccessFragment((PasswordResetSuccessFragment) vb.e_2.a(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // The check only trips when an existing wrapper's activity differs from the new one.
        vb.d_2.d(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper must exist before inject, because the component and the fragment both use
        // it.
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater into a fragment-scoped wrapper.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }
}
