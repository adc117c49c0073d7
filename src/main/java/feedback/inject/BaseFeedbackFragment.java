/*
 * Base fragment that wires a FeedbackFragment into Hilt injection. It lazily builds one
 * FragmentComponentManager, wraps the host context so lookups go through that component, and
 * injects members once on attach. Both onAttach overloads wrap the context before calling inject,
 * which casts the generated component to FeedbackFragmentInjector.
 */
package feedback.inject;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import nz.co.dorrifen.one.contactcentre.feedback.FeedbackFragment;
import nz.co.dorrifen.one.ui.base.BaseViewFragment;

import vb.c_2;
import vb.d_2;
import vb.e_2;

public abstract class BaseFeedbackFragment<T> extends BaseViewFragment<T> implements c_2 {
    /**
     * Created at most once per instance by initializeComponentContext and returned by getContext.
     */
    private ContextWrapper baseContext;
    private boolean contextInjected;
    /**
     * Volatile so that the unlocked null check in componentManager sees a fully published manager.
     */
    private volatile FragmentComponentManager componentManagerCache;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    private void initializeComponentContext() {
        if (baseContext == null) {
            baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = pb.a_2.a(super.getContext());
        }
    }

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

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // When the superclass has no context and contextInjected is false, null is returned rather
        // than building a wrapper.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        initializeComponentContext();
        return baseContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return sb.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * injected is set before the injection call, so a second onAttach from either overload does
     * nothing; if the injection throws, it is not retried.
     */
    protected void inject() {
        if (injected) {
            return;
        }
        injected = true;
        ((FeedbackFragmentInjector) generatedComponent()).inject((FeedbackFragment) e_2.a(this));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Each inflater is cloned with a wrapped context, so the views it inflates resolve through
        // this fragment's component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = baseContext;
        // The condition holds when no wrapper exists yet or the wrapper's activity is the one now
        // attaching; the message names the case that fails it.
        d_2.d(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
