/*
 * Hilt base for the more-menu screen. It lazily creates one component manager per fragment and
 * wraps the host context on attach. It then injects the fragment once by casting the generated
 * component to MoreMenuComponent and the result of vb.e_2.a(this) to MoreMenuFragment. The
 * concrete subclass must therefore yield a MoreMenuFragment, or the cast throws
 * ClassCastException. After this, getContext and the layout inflater expose wrapped contexts.
 */
package app.injection;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import nz.co.dorrifen.one.bottomtab.more.MoreMenuFragment;
import nz.co.dorrifen.one.ui.base.BaseViewFragment;

public abstract class HiltMoreMenuFragmentBase<T> extends BaseViewFragment<T> implements vb.c_2 {
    /**
     * volatile, so the lock-free read in componentManager never sees a half-built manager.
     */
    private volatile FragmentComponentManager componentManagerCache;
    private ContextWrapper contextWrapper;
    /**
     * Recorded from pb.a_2 when the wrapper is first built, and read by getContext once
     * super.getContext() is null.
     */
    private boolean hasParentContext;
    /**
     * Guards against a second injection, since attach can arrive through either overload.
     */
    private boolean injected = false;
    private final Object componentLock = new Object();

    public HiltMoreMenuFragmentBase() {}

    private void initializeComponentContext() {
        // Only the first attach builds the wrapper; later calls keep it.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasParentContext = pb.a_2.a(super.getContext());
        }
    }

    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the fast path skips synchronization once the manager exists.
        if (componentManagerCache == null) {
            Object lock;
            lock = componentLock;
            synchronized (lock) {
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
        // Returns null rather than wrapping a missing context when the fragment is not attached
        // and pb.a_2 did not accept the earlier context.
        if (super.getContext() == null && !hasParentContext) {
            return null;
        } else {
            initializeComponentContext();
            return contextWrapper;
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the framework's default factory to sb.a_2.b and returns whatever factory that
        // call produces.
        return sb.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!injected) {
            // Marked before injecting, so a thrown exception means injection is not retried on a
            // later attach.
            injected = true;
            ((MoreMenuComponent) generatedComponent()).injectMoreMenuFragment((MoreMenuFragment) vb.e_2.a(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // The check runs before initializeComponentContext, so it compares the activity with any
        // wrapper left over from an earlier attach; a fresh fragment has none and passes.
        vb.d_2.d(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Same order as the Activity overload: wrap the context, then inject.
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views receive a context wrapper tied to this fragment instead of the plain
        // inflater context.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }
}
