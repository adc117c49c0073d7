/*
 * Wires Hilt injection into TransferAccountsFragment. A context wrapper and a
 * FragmentComponentManager are both built lazily, the manager under double-checked locking. Either
 * onAttach overload builds the wrapper and then injects once through
 * TransferAccountsFragmentComponent. getContext and the layout inflater return wrapped contexts,
 * and the default ViewModel factory passes through sb.a_2.b.
 */
package app.transfer.injection;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import nz.co.dorrifen.one.transfer.TransferAccountsFragment;
import nz.co.dorrifen.one.ui.base.BaseViewFragment;

public abstract class HiltTransferAccountsFragment<T> extends BaseViewFragment<T>
    implements vb.c_2 {

  private ContextWrapper contextWrapper;

  /**
   * Set from pb.a_2.a on the base context when the wrapper is built; while true, getContext keeps
   * returning the wrapper even after super.getContext() becomes null.
   */
  private boolean hasHiltContext;

  /* Initializes the contextWrapper once, on first use. */
  private void initializeComponentContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasHiltContext = pb.a_2.a(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // With no base context and the flag false, as before the first attach, this returns null
    // rather than wrapping a null context.
    if (super.getContext() == null && !hasHiltContext) {
      return null;
    }

    initializeComponentContext();
    return contextWrapper;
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
    // Read before initializeComponentContext, so the check below sees only a wrapper built before
    // this call.
    ContextWrapper contextWrapper = this.contextWrapper;
    // The condition holds when no wrapper existed or when the earlier wrapper's activity is this
    // activity; a different activity makes it false, and it goes with the message to vb.d_2.d.
    vb.d_2.d(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");

    initializeComponentContext();
    inject();
  }

  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the volatile read skips the lock once the field is set, and the
    // recheck under componentLock lets createComponentManager run only once per instance.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /** Creates the component manager. This method can be overridden. */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /** @return The generated component which can be used to inject the Fragment. */
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return sb.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    // The flag is set before the component is used, so if injection throws, later calls still skip
    // it.
    if (!injected) {
      injected = true;
      TransferAccountsFragmentComponent fragmentComponent =
          ((TransferAccountsFragmentComponent) generatedComponent());
      // Both casts must hold, the component to TransferAccountsFragmentComponent and the vb.e_2.a
      // result to TransferAccountsFragment; otherwise a ClassCastException is thrown.
      fragmentComponent.injectTransferAccountsFragment((TransferAccountsFragment) vb.e_2.a(this));
    }
  }

  // This boolean is used to prevent injecting the fragment twice,
  // as both onAttach overloads call inject().
  private boolean injected = false;
}
