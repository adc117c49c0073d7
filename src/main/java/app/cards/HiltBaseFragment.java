/*
 * Provides a dialog fragment base with its Hilt wiring: a lazily built FragmentComponentManager, a
 * component-aware ContextWrapper, and member injection that runs only once. Attaching drives the
 * flow. onAttach builds the wrapper from the host context, then inject() asks
 * generatedComponent(), which reads the cached manager, to fill the subclass's fields. The wrapper
 * and the injected flag are set once and never cleared, so a re-attached instance keeps its first
 * context and is not injected again. getContext returns the same wrapper, and layout inflation
 * gets a wrapper of its own.
 */
package app.cards;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.welveza.android.fragment.BaseDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltBaseFragment extends BaseDialogFragment<Object> implements GeneratedComponentManagerHolder {
    /**
     * Written once under componentManagerLock; volatile so the unlocked first read in
     * componentManager sees the finished manager.
     */
    private volatile FragmentComponentManager componentManagerCache;

    private ContextWrapper componentContext;

    private boolean contextReady;

    private final Object componentManagerLock = new Object();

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
            // Set in the same step as componentContext, so when true the wrapper already exists
            // and getContext keeps returning it after super.getContext() becomes null on detach.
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
        // Passes on first attach, when no wrapper exists yet, or when the wrapper still resolves
        // to this same activity; a different activity fails the state check with the message
        // below.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initializeComponentContext();
        inject();
    }

    /**
     * The cast to GooglePaySplashDialog follows the inject() signature, so this only
     * works when the instance is a GooglePaySplashDialog.
     */
    protected void inject() {
        if (!injected) {
            // Set before the component call, so a failure inside it is not retried on a later
            // attach.
            injected = true;
            ((ManageCardsComponentInjector) generatedComponent()).inject(
                    UnsafeCasts.<GooglePaySplashDialog>unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through the returned clone see the inflater's own context wrapped with
        // this fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final FragmentComponentManager componentManager() {
        if (componentManagerCache == null) {
            synchronized (componentManagerLock) {
                // The second check under the lock stops two racing threads from each creating a
                // manager.
                if (componentManagerCache == null) {
                    componentManagerCache = createComponentManager();
                }
            }
        }
        return componentManagerCache;
    }
}
