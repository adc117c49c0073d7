/*
 * Adds Hilt injection to HomeFragment on top of ContainerFragment. Either onAttach overload wraps
 * the host context in a component-aware ContextWrapper, then injects once through the
 * HomeFragmentInjector taken from the generated component. getContext and onGetLayoutInflater
 * return wrapped contexts, so lookups and inflated views use that component. There is no component
 * manager field here: the object casts itself to GeneratedComponentManager, so the concrete class
 * must implement that interface or the cast fails.
 */
package nz.co.dorrifen.one.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import nz.co.dorrifen.one.ui.base.ContainerFragment;

abstract
class HiltHomeFragmentBase
        extends ContainerFragment {

  // Must be lazily initialized when we need to create the ContextWrapper
  private ContextWrapper componentContext;

  /**
   * Holds the FragmentGetContextFix flag; when true, getContext returns the wrapper even once the
   * base context is null.
   */
  private boolean hasParentContext;

  private boolean injected = false;

  @Nullable
  @Override
  public Context getContext() {
    // Before the first attach this returns null instead of a wrapper.
    if (super.getContext() == null && !hasParentContext) {
      return null;
    } else {
      initializeComponentContext();
      return componentContext;
    }
  }

  /**
   * Overrides must call super, or no wrapper is built and nothing is injected.
   */
  @CallSuper
  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    // The first attached context fixes the wrapper for the life of the instance.
    if (componentContext == null) {
      componentContext =
              FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @CallSuper
  @Override
  protected void inject() {
    // Both attach paths reach here, so the flag limits injection to one run.
    if (!injected) {
      injected = true;
      HomeFragmentInjector injector = ((HomeFragmentInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent());
      injector.inject((HomeFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @NonNull
  @Override
  public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
    LayoutInflater cloned = original.cloneInContext(FragmentComponentManager.createContextWrapper(original, this));
    return cloned;
  }

  @SuppressWarnings("deprecation")
  @Override
  public void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);

    ContextWrapper wrapper = componentContext;
    // Attaching again to a different activity throws IllegalStateException.
    Preconditions.checkState(
            wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
    );
    initializeComponentContext();
    inject();
  }
}
