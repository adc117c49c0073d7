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
import nz.co.dorrifen.one.ui.base.BaseFragment;
import viewmodels.HiltViewModelFactories;

/**
 * Abstract base that gives a CallbacksFragment its own injection component and fills its fields
 * when it attaches. Each onAttach overload first lets the superclass attach, then builds a context
 * wrapper around the host context, then calls inject(). inject() casts the lazily created
 * component to CallbacksFragmentInjector and injects this instance. getContext and
 * onGetLayoutInflater hand out contexts wrapped by FragmentComponentManager, and the default
 * ViewModel factory is replaced by one from HiltViewModelFactories.
 */
public abstract class HiltCallbacksFragment<Callbacks> extends BaseFragment<Callbacks> implements GeneratedComponent {
  /**
   * This field is volatile so that the double-checked locking in componentManager() publishes a
   * fully built manager to other threads.
   */
  private volatile FragmentComponentManager componentManagerInstance;

  private final Object componentLock = new Object();

  private ContextWrapper contextWrapper;

  /**
   * This flag is captured once alongside the wrapper. When it is true, getContext still returns
   * the wrapper after super.getContext() has become null.
   */
  private boolean hiltContextReady;

  /**
   * The flag is set before the component call, so repeated attaches, or a retry after a thrown
   * injection, never inject this fragment twice.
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
    // With no host context and no earlier readiness, null is returned and no wrapper is created
    // around a null context.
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
      ((CallbacksFragmentInjector) generatedComponent()).inject((CallbacksFragment) Casts.cast(this));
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
    // The first attach passes because contextWrapper is still null. Later attaches must find the
    // same activity behind the stored wrapper, or checkState fails.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

}
