/*
 * Acts as a Hilt base fragment: it lazily creates a FragmentComponentManager and uses its
 * generated component to inject a QuickAccessSettingsFragment once, on attach. getContext and the
 * layout inflater return a component-aware ContextWrapper, and the default ViewModel factory is
 * routed through Hilt's fragment factory. Both onAttach overloads build the wrapper before
 * injecting. The Activity overload also refuses re-attachment to a different activity.
 */
package al;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import nz.co.dorrifen.one.ui.common.ContainerCallbacks;
import nz.co.dorrifen.one.ui.settings.BaseSettingsFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

abstract class BaseHiltFragment<C extends ContainerCallbacks> extends BaseSettingsFragment<C>
  implements GeneratedComponentManagerHolder {
  /**
   * Built once, from the base context, on the first attach or getContext call, and reused
   * afterwards.
   */
  private ContextWrapper contextWrapper;

  /**
   * Read from a Hilt flag when the wrapper is first built. When it is true, getContext skips the
   * detached check below and goes on to return the wrapper.
   */
  private boolean disableGetContext;

  /**
   * Volatile together with the double-checked lock in componentManager, so the manager is created
   * at most once even when several threads race.
   */
  private volatile FragmentComponentManager componentManagerHolder;

  private final Object componentLock = new Object();

  /**
   * Makes inject a no-op after its first pass, for example when both onAttach overloads run for
   * the same attach.
   */
  private boolean injected = false;

  private void initializeComponentContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager componentManager() {
    if (componentManagerHolder == null) {
      synchronized (componentLock) {
        if (componentManagerHolder == null) {
          componentManagerHolder = createComponentManager();
        }
      }
    }
    return componentManagerHolder;
  }

  /** Creates the component manager. */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // While detached this returns null, unless the flag is set, in which case execution continues
    // to the wrapper.
    if (super.getContext() == null && !disableGetContext) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * The casts tie this base to QuickAccessSettingsFragment: a subclass of any other type fails
   * with ClassCastException here.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((QuickAccessFragmentInjector) generatedComponent())
          .injectQuickAccessFragment((QuickAccessSettingsFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    // super.onAttach runs first so that super.getContext is already set when the wrapper is built
    // from it.
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater carries the component-aware wrapper, so views inflated through it see
    // that context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    ContextWrapper wrapper = contextWrapper;
    // A wrapper left from an earlier attach must belong to the same activity. Otherwise checkState
    // throws with the given message.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not"
            + " be retained.");
    initializeComponentContext();
    inject();
  }
}
