/*
 * Gives a fragment a lazily created Hilt FragmentComponentManager and performs member injection
 * once, on attach. Attaching first builds a ContextWrapper around the host context, then calls
 * inject. inject casts the generated component to ContainerInjector and this object to
 * ContainerFragment, so only ContainerFragment subclasses attach without a ClassCastException.
 * getContext and the layout inflater hand out the component-aware wrapper instead of the plain
 * host context.
 */
package nz.co.dorrifen.one.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

abstract class HiltBaseFragment<Callbacks> extends BaseFragment<Callbacks> implements GeneratedComponentManagerHolder {

  private ContextWrapper contextWrapper;
  private boolean injected = false;
  /**
   * Set from the Hilt flag when the wrapper is made; getContext consults it once the base context
   * is gone.
   */
  private boolean hasBaseContext;

  private final Object componentLock = new Object();
  /**
   * Volatile, so the double-checked creation in componentManager publishes a fully built manager.
   */
  private volatile FragmentComponentManager componentManagerHolder;

  private void initializeComponentContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Returns the FragmentComponentManager that holds the generated component of this fragment.
   *
   * @return The FragmentComponentManager
   */
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the unlocked read is fast once the manager is set, and the re-read
    // under the lock stops two threads from both creating a manager.
    if (componentManagerHolder == null) {
      synchronized (componentLock) {
        if (componentManagerHolder == null) {
          componentManagerHolder = createComponentManager();
        }
      }
    }
    return componentManagerHolder;
  }

  /** Creates the FragmentComponentManager. */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Without a base context and without the flag, return null instead of wrapping nothing.
    if (super.getContext() == null && !hasBaseContext) {
      return null;
    }

    // Created lazily on the first call after attach, then reused.
    initializeComponentContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // Set before injecting. androidx's onAttach(Context) also calls onAttach(Activity), so both
      // overloads reach inject and only the first one injects.
      injected = true;
      ContainerInjector fragmentInjector = ((ContainerInjector) generatedComponent());

      fragmentInjector.inject((ContainerFragment) UnsafeCasts.unsafeCast(this)
      );
    }
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  @CallSuper
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    ContextWrapper wrapper = contextWrapper;

    // A retained fragment reattached to a different activity would keep a wrapper for the old one;
    // this check fails in that case.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");

    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this inflater get the component-aware context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
