/*
 * Provides dependency-injection plumbing for a BaseFragment: a lazily built
 * FragmentComponentManager, a context wrapper returned from getContext and used for layout
 * inflation, and a one-time inject() call when the fragment attaches. inject() casts the component
 * from generatedComponent() to injection.LoginFragmentBaseComponent and injects this object as a
 * LoginFragmentBase. The view-model factory is wrapped through DefaultViewModelFactories.
 */
package nz.co.dorrifen.one.ui.login.screens;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import nz.co.dorrifen.one.ui.base.BaseFragment;

@SuppressWarnings("VisibilityModifier")
abstract class HiltCallbackFragmentBase<Callbacks> extends BaseFragment<Callbacks> implements GeneratedComponentManager<Object> {
  /**
   * Volatile, so a thread that reads a non-null reference outside the lock also sees a fully built
   * manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private ContextWrapper componentContext;

  /**
   * Read once, at the same moment the wrapper is created, and never updated afterwards.
   */
  private boolean disableGetContextFix;

  /**
   * Both onAttach overloads can run for a single attach, so this flag limits injection to one
   * pass.
   */
  private boolean injected = false;

  /**
   * Lazily creates the fragment's component manager.
   */
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Called at most once, inside the lock in componentManager().
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Builds the wrapper from the first non-wrapped context it sees. Later calls keep that wrapper,
   * and onAttach(Activity) checks that a later attach uses the same activity.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Before the first initialisation the disable flag is false, so a missing base context returns
    // null. After a detach, a false flag still returns null, while a true flag returns the earlier
    // wrapper.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Returns a wrapper of getDefaultViewModelProviderfactory(),
    // for use by @AndroidEntryPoint annotated classes.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * UnsafeCasts.unsafeCast does not check the type, but the cast to the component interface is
   * checked and throws ClassCastException if the component does not implement it.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((injection.LoginFragmentBaseComponent) (generatedComponent())
          ).inject((LoginFragmentBase) UnsafeCasts.unsafeCast(this));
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
    // The cloned inflater carries a wrapper tied to this fragment, so views it inflates see the
    // fragment's component context rather than the bare activity.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * Fails if the fragment is attached again to a different activity.
   */
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapperContext = componentContext;
    // A null wrapper means this is the first attach. Otherwise the wrapper's activity must be the
    // same instance passed in.
    Preconditions.checkState(
        wrapperContext == null || FragmentComponentManager.findActivity(wrapperContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not"
            + " be retained.");
    initializeComponentContext();
    inject();
  }
}
