/*
 * Adds PinLoginFragment injection on top of BaseFingerprintLoginFragment, with its own context
 * wrapper, disable flag and injected flag. inject() casts this object to
 * GeneratedComponentManager, takes its component as a PinLoginFragmentComponent and injects this
 * as a PinLoginFragment; those casts fail at runtime for any other object.
 */
package nz.co.dorrifen.one.ui.login.screens;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import injection.PinLoginFragmentComponent;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

@SuppressWarnings("VisibilityModifier")
abstract class HiltLoginScreenFragmentBase extends BaseFingerprintLoginFragment {
  private ContextWrapper componentContext4;

  private boolean disableGetContextFix4;

  /**
   * Guards against injecting twice when both onAttach overloads run for one attach.
   */
  private boolean injected4 = false;

  private void initializeComponentContext() {
    if (componentContext4 == null) {
      // super.getContext() is whatever the superclass returns, so if an ancestor also wraps it,
      // this wrapper wraps that one.
      componentContext4 = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix4 = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // With the disable flag false, a missing base context returns null rather than a stale
    // wrapper.
    if (super.getContext() == null && !disableGetContextFix4) {
      return null;
    }
    initializeComponentContext();
    return componentContext4;
  }

  @Override
  protected void inject() {
    if (!injected4) {
      injected4 = true;
      ((PinLoginFragmentComponent) (
          (GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()
          ).inject((PinLoginFragment) UnsafeCasts.unsafeCast(this));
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
    // Inflated views get a context wrapper tied to this fragment.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * Fails if the fragment is attached again to a different activity.
   */
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapperContext = componentContext4;
    Preconditions.checkState(
        wrapperContext == null || FragmentComponentManager.findActivity(wrapperContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not"
            + " be retained.");
    initializeComponentContext();
    inject();
  }
}
