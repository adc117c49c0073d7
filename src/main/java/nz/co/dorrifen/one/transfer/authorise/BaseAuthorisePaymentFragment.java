/*
 * Supplies Hilt dependency injection for AuthorisePaymentFragment, which must be the concrete
 * subclass of this dialog fragment base. Either onAttach overload first wraps the host context in
 * a component-aware ContextWrapper, then injects the fragment once through the generated
 * component, which comes from a lazily built FragmentComponentManager. getContext and
 * onGetLayoutInflater hand out wrapped contexts, so lookups and inflated views resolve against
 * this fragment's component. View models are built through Hilt's default fragment factory.
 * onAttach(Activity) refuses re-attachment to a different activity.
 */
package nz.co.dorrifen.one.transfer.authorise;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import transfercomponent.AuthorisePaymentComponent;

public abstract
class BaseAuthorisePaymentFragment
        extends DialogFragment
        implements GeneratedComponentManagerHolder {

  // Must be lazily initialized when we need to create the ComponentManager
  private volatile FragmentComponentManager componentManager;

  // Must be lazily initialized when we need to create the ContextWrapper
  private ContextWrapper componentContext;

  /**
   * Holds the FragmentGetContextFix flag result, read once when the wrapper is built; while true,
   * getContext keeps returning the wrapper even after the base context has gone null.
   */
  private boolean contextAvailable;

  /**
   * Guards only the lazy creation of componentManager.
   */
  private final Object componentLock = new Object();

  /**
   * Both onAttach overloads call inject, so this flag keeps member injection to one run per
   * instance.
   */
  private boolean injected = false;

  /**
   * Package-private, so only classes in this package can extend it.
   */
  BaseAuthorisePaymentFragment() {
  }

  @Nullable
  @Override
  public Context getContext() {
    // Before the first attach the base context is null and the flag is still false, so callers get
    // null rather than a wrapper around nothing.
    if (super.getContext() == null && !contextAvailable) {
      return null;
    } else {
      initializeComponentContext();
      return componentContext;
    }
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    // Only the first call builds the wrapper; later calls keep the one tied to the first attached
    // context, which onAttach(Activity) checks against.
    if (componentContext == null) {
      componentContext =
          FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Returns the generated {@code ComponentManager}.
   */
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the volatile field lets the unlocked read see a fully built manager,
    // and the second check inside the lock stops two threads from each creating one.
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
   * Creates a new {@code ComponentManager}.
   */
  protected FragmentComponentManager createComponentManager() {
    // Reached at most once per instance, through componentManager; subclasses may override it to
    // supply another manager.
    return new FragmentComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before injecting, so a nested call to inject during injection does
      // nothing.
      injected = true;
      AuthorisePaymentComponent injector = ((AuthorisePaymentComponent) generatedComponent());
      // The cast succeeds only when this object really is an AuthorisePaymentFragment; any other
      // subclass fails here.
      injector.inject((AuthorisePaymentFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @NonNull
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this,
        super.getDefaultViewModelProviderFactory()
    );
  }

  @NonNull
  @Override
  public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
    // Only the context is replaced: the clone keeps the original inflater's settings but resolves
    // through a wrapper bound to this fragment's component.
    LayoutInflater cloned = original.cloneInContext(FragmentComponentManager.createContextWrapper(original, this));
    return cloned;
  }

  @SuppressWarnings("deprecation")
  @Override
  public void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);

    // A non-null wrapper means the fragment was attached before.
    ContextWrapper wrapper = componentContext;
    // A repeat attach to a different activity throws IllegalStateException with this message; a
    // repeat attach to the same activity passes, and the calls below then do nothing.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
    );
    initializeComponentContext();
    inject();
  }
}
