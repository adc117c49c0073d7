/*
 * Hilt-style base dialog fragment that gives its subclass a component-scoped context and injects
 * it as a TempPasswordLoadingFragment through ResetPasswordFragmentSubcomponent. Either onAttach
 * overload builds the context wrapper once and triggers a one-time injection. getContext and the
 * layout inflater both hand out that wrapper, so views and lookups see the fragment's component.
 * The component manager is created lazily under a lock and shared by all of these paths.
 */
package nz.co.dorrifen.one.ui.login.resetpassword;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.callbacks.ResetPasswordFragmentSubcomponent;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class ResetPasswordDialogBase extends androidx.fragment.app.DialogFragment implements GeneratedComponentManager<Object>
{
    /**
     * Volatile so a thread that sees it non-null also sees a fully built manager, which the
     * double-checked lock in componentManager relies on.
     */
    private volatile FragmentComponentManager componentManagerCache;
    private final Object componentLock = new Object();
    private ContextWrapper contextWrapper;
    private boolean contextFixDisabled;
    private boolean injected = false;

    /**
     * Package-private, so only classes in this package can extend it.
     */
    ResetPasswordDialogBase()
    {
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState)
    {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);

        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public Context getContext()
    {
        // With no host context the fragment is detached, and null is returned. If the context fix
        // flag is disabled, the wrapper built earlier is returned instead.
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
        // A fragment reattached to a different activity would keep a wrapper tied to the old one,
        // so the state check fails in that case.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        initializeComponentContext();
        inject();
    }

    private void initializeComponentContext()
    {
        // Built once; contextFixDisabled is read from the host context at the same moment and is
        // not re-evaluated later.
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
            injected = true;
            ((ResetPasswordFragmentSubcomponent) generatedComponent()).injectFragment((TempPasswordLoadingFragment) UnsafeCasts.unsafeCast(this));
        }
    }
}
