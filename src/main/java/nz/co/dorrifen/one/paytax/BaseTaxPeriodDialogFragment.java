/*
 * Base dialog fragment that runs Dagger Hilt injection before the subclass uses its fields. On
 * attach it wraps the host context, then injects the fragment once through the component held by a
 * lazily built FragmentComponentManager. getContext, the layout inflater and the default
 * view-model factory are all routed through Hilt wrappers built around this fragment.
 */
package nz.co.dorrifen.one.paytax;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.paytax.TaxPeriodDialogFragmentInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Generated base class of {@link nz.co.dorrifen.one.paytax.TaxPeriodDialogFragment} that performs
 * its injection.
 */
public abstract class BaseTaxPeriodDialogFragment extends DialogFragment implements GeneratedComponentManagerHolder {
  /**
   * Created on the first call to initializeComponentContext and kept for later attaches; null
   * means not yet attached.
   */
  private ContextWrapper contextWrapper;
  private boolean usesHiltContext;
  /**
   * Volatile so that the double-checked creation in componentManager publishes a fully built
   * manager to other threads.
   */
  private volatile FragmentComponentManager componentManagerInstance;
  private final Object componentLock = new Object();
  private boolean injected = false;

  BaseTaxPeriodDialogFragment() {
  }

  private void initializeComponentContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(
          super.getContext(), this);
      // Recorded once, together with the wrapper. When true, getContext returns the wrapper even
      // after the host context is gone.
      usesHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager componentManager() {
    if (componentManagerInstance == null) {
      synchronized (componentLock) {
        if (componentManagerInstance == null) {
          componentManagerInstance = createComponentManager();
        }
      }
    }
    return componentManagerInstance;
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
    // Returns null while detached, matching the base fragment, unless the recorded flag asks for
    // the wrapper anyway.
    if (super.getContext() == null && !usesHiltContext) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    // The cast assumes this object is a TaxPeriodDialogFragment and that its component implements
    // the injector interface.
    if (!injected) {
      injected = true;
      ((TaxPeriodDialogFragmentInjector)this.generatedComponent()).inject(
      (TaxPeriodDialogFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  // Injection runs from both onAttach overloads; inject() makes sure it only happens once.
  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  @NonNull
  public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater into a wrapped context so that views inflated in this dialog see the
    // fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  // Kept in sync with onAttach(Context) above.
  @Deprecated
  @CallSuper
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Fail when attached again to a different activity.
    final ContextWrapper contextWrapper = this.contextWrapper;
    // Compares the activity behind the stored wrapper with the new one. A first attach, with no
    // wrapper yet, always passes.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
