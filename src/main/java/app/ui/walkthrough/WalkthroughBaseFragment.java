/*
 * Gives the walkthrough fragment, a BaseViewFragment, the same Hilt wiring that BaseHiltFragment
 * gives a plain Fragment. On attach it wraps the host context once, then casts the generated
 * component to WalkthroughInjector and passes itself as a WalkthroughFragment to
 * injectWalkthrough. The component manager is created lazily under componentLock, and getContext
 * and onGetLayoutInflater return wrapped contexts.
 */
package app.ui.walkthrough;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import nz.co.dorrifen.one.ui.base.BaseViewFragment;

abstract class WalkthroughBaseFragment<T> extends BaseViewFragment<T> implements vb.c_2 {
  private ContextWrapper contextWrapper;

  private boolean componentContextReady;

  private volatile FragmentComponentManager componentManagerInstance;

  private final Object componentLock = new Object();

  /**
   * Both onAttach overloads reach inject, and one attach can run both, so this flag keeps
   * injection to a single call.
   */
  private boolean injected = false;

  private void initializeComponentContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      componentContextReady = pb.a_2.a(super.getContext());
    }
  }

  public final FragmentComponentManager componentManager() {
    // Double-checked with a volatile field, so only one manager is ever stored even if two threads
    // arrive together.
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
   * Creates a GeneratedComponentManager for Hilt Fragments.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // No host context and componentContextReady false gives null. Otherwise the wrapper from the
    // earlier attach is returned, built here if still missing.
    if (super.getContext() == null && !componentContextReady) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return sb.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    // The cast to WalkthroughFragment means a subclass of any other type fails here at runtime.
    if (!injected) {
      injected = true;
      ((WalkthroughInjector) generatedComponent()).injectWalkthrough((WalkthroughFragment) vb.e_2.a(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @SuppressWarnings("deprecation")
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Captured before initializeComponentContext, so the first attach always passes the check and
    // only a later attach is compared against the activity.
    ContextWrapper wrapper = contextWrapper;
    vb.d_2.d(
          wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
          "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
