package app.paytax;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import components.Casts;
import components.GeneratedComponent;
import components.Preconditions;
import contexts.ContextResolver;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import nz.co.dorrifen.one.paytax.PayTaxAccountsListFragment;
import nz.co.dorrifen.one.ui.base.BaseViewFragment;
import viewmodels.HiltViewModelFactories;

/**
 * Abstract base that gives a PayTaxAccountsListFragment its own injection component and fills its
 * fields when it attaches. Each onAttach overload first lets the superclass attach, then builds a
 * context wrapper around the host context, then calls inject(). inject() casts the lazily created
 * component to AccountsListFragmentInjector and injects this instance. getContext and
 * onGetLayoutInflater hand out contexts wrapped by FragmentComponentManager, and the default
 * ViewModel factory is replaced by one from HiltViewModelFactories.
 */
public abstract class HiltAccountsListFragment<T> extends BaseViewFragment<T> implements GeneratedComponent {
  /**
   * This field is volatile so that the double-checked locking in componentManager() publishes a
   * fully built manager to other threads.
   */
  private volatile FragmentComponentManager componentManagerInstance;

  private final Object componentLock = new Object();

  private ContextWrapper contextWrapper;

  /**
   * This flag is captured together with the wrapper. While it is true, getContext keeps returning
   * the wrapper even after super.getContext() becomes null.
   */
  private boolean hiltContextReady;

  /**
   * The flag is set before the component call, so a second inject() from the other onAttach
   * overload, or after a thrown injection, does nothing.
   */
  private boolean injected = false;

  private void initializeComponentContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hiltContextReady = ContextResolver.isReady(super.getContext());
    }
  }

  /**
   * Returns the FragmentComponentManager for this fragment, creating it on first use.
   */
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

  /**
   * Creates the FragmentComponentManager that is used by componentManager().
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Returns the generated component of this fragment.
   */
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // With no host context and no earlier readiness, there is nothing to wrap, so null is returned
    // and the wrapper is not built around a null context.
    if (super.getContext() == null && !hiltContextReady) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory(
      ) {
    ViewModelProvider.Factory previousFactory = super.getDefaultViewModelProviderFactory();
    return HiltViewModelFactories.getFragmentFactory(this, previousFactory);
  }

  /**
   * Injects this fragment through the generated component, once.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((AccountsListFragmentInjector) generatedComponent()).inject((PayTaxAccountsListFragment) Casts.cast(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  /**
   * Returns a LayoutInflater bound to the component context.
   */
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * Fails when the fragment is attached again to a different activity.
   */
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // On the first attach contextWrapper is still null and the check passes. Any later attach must
    // resolve to the same activity, or checkState fails with this message.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

}
