/*
 * Hilt-style base dialog fragment that injects its subclass as a TempPasswordDialogFragment
 * through ResetPasswordFragmentComponent. Attaching creates a context wrapper bound to the
 * fragment's component and then injects once. getContext and onGetLayoutInflater return contexts
 * built on that wrapper, and getDefaultViewModelProviderFactory routes view model creation through
 * the Hilt factory. The lazily built component manager backs generatedComponent for all of them.
 */
package nz.co.dorrifen.one.ui.login.resetpassword;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.callbacks.ResetPasswordFragmentComponent;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class ResetPasswordFragmentBase extends androidx.fragment.app.DialogFragment implements GeneratedComponentManager<Object>
{
    private volatile FragmentComponentManager componentManagerCache;
    /**
     * Dedicated lock object for the one-time creation of the component manager.
     */
    private final Object componentLock = new Object();
    private ContextWrapper contextWrapper;
    private boolean contextFixDisabled;
    private boolean injected = false;

    ResetPasswordFragmentBase()
    {
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        initializeComponentContext();
        // Both onAttach overloads may run for one attach; the injected flag in inject makes the
        // second call a no-op.
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState)
    {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);

        // The clone gets a context wrapping this inflater, so views inflated through it receive a
        // context tied to this fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public Context getContext()
    {
        if (super.getContext() == null && !contextFixDisabled)
        {
            return null;
        }

        initializeComponentContext();

        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory()
    {
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    public final FragmentComponentManager componentManager()
    {
        // Double-checked locking: the unlocked read skips synchronisation once the manager is
        // built, and the second check stops two threads from both creating one.
        if (componentManagerCache == null)
        {
            synchronized (componentLock)
            {
                if (componentManagerCache == null)
                {
                    componentManagerCache = createComponentManager();
                }
            }
        }

        return componentManagerCache;
    }

    protected FragmentComponentManager createComponentManager()
    {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent()
    {
        return componentManager().generatedComponent();
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Fails when a wrapper already exists for a different activity, since the fragment would
        // otherwise keep a context from its previous host.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        initializeComponentContext();
        inject();
    }

    private void initializeComponentContext()
    {
        if (contextWrapper == null)
        {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    protected void inject()
    {
        if (!injected)
        {
            // Set before injecting, so a re-entrant call during injection does nothing.
            injected = true;
            ((ResetPasswordFragmentComponent) generatedComponent()).injectFragment((TempPasswordDialogFragment) UnsafeCasts.unsafeCast(this));
        }
    }
}
