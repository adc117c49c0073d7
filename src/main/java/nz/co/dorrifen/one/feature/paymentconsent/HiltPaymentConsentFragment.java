/*
 * Injects a payment consent fragment from a Hilt component when it is attached. componentManager
 * lazily builds one FragmentComponentManager, and generatedComponent asks it for the component.
 * inject casts that component to PaymentConsentComponent and passes it this fragment as a
 * PaymentConsentFragment. Both onAttach overloads first wrap the base context and then inject.
 * getContext returns that wrapper, and the layout inflater is cloned with a wrapper of its own.
 */
package nz.co.dorrifen.one.feature.paymentconsent;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import paymentconsentinjection.PaymentConsentComponent;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class HiltPaymentConsentFragment extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Volatile so that a manager stored inside the lock is seen by threads that read it on the
   * unlocked fast path.
   */
  private volatile FragmentComponentManager componentManagerCache;

  private final Object componentManagerLock = new Object();

  /**
   * Set before the injection call, so injection is attempted at most once, even when both onAttach
   * overloads run or the call throws.
   */
  private boolean injectionDone = false;

  // Lazily initialized context wrapper.
  private ContextWrapper contextWrapper;

  /**
   * Filled in together with the wrapper from isFragmentGetContextFixDisabled. getContext returns
   * null for a fragment with no base context only while this is false.
   */
  private boolean hasBaseContext;

  /**
   * Gets the ComponentManager for this Fragment.
   */
  public final FragmentComponentManager componentManager() {
    if (componentManagerCache == null) {
      synchronized (componentManagerLock) {
        // This second check, made under the lock, stops two racing threads from each creating a
        // manager.
        if (componentManagerCache == null) {
          componentManagerCache = createComponentManager();
        }
      }
    }
    return componentManagerCache;
  }

  /**
   * Creates the ComponentManager for Fragments.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  private void initializeComponentContext() {
    // Only the first call builds the wrapper, and later calls keep the first base context;
    // onAttach(Activity) relies on this when it compares activities.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Without a base context the wrapper is only created when the flag allows it.
    if (super.getContext() == null && !hasBaseContext) {
      return null;
    }
    // Example: a fragment attached earlier with the flag disabled, and now detached, has a null
    // base context but hasBaseContext is true. So it gets the old wrapper back instead of null.
    initializeComponentContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
      this,
      super.getDefaultViewModelProviderFactory());
  }

  /**
   * Returns the generated component.
   */
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Because of this cast, only a PaymentConsentFragment can be injected; any other subclass throws
   * ClassCastException here.
   */
  protected void inject() {
    if (!injectionDone) {
      injectionDone = true;
      ((PaymentConsentComponent) generatedComponent()).injectPaymentConsentFragment((nz.co.dorrifen.one.feature.paymentconsent.PaymentConsentFragment) Preconditions.checkNotNull(this));
    }
  }

  HiltPaymentConsentFragment() {
    super();
  }

  @Override
  public void onAttach(Context context) {
    // Calling super first gives super.getContext() a value before the wrapper is built over it.
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater superLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    return superLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(superLayoutInflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = contextWrapper;
    // This check passes on the first attach, when no wrapper exists yet. A later attach to a
    // different activity fails with the message below.
    Preconditions.checkState(
        wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
