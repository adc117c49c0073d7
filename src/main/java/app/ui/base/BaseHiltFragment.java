/*
 * Ties a Fragment to a Hilt FragmentComponentManager and injects it when it attaches. On attach,
 * initializeComponentContext builds a wrapped context once. inject then casts the generated
 * component to FragmentInjector and injects this instance, with a flag so this happens once.
 * getContext and onGetLayoutInflater hand out wrapped contexts instead of the host's plain one.
 * The component manager is built lazily under componentLock the first time generatedComponent
 * needs it.
 */
package app.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class BaseHiltFragment extends Fragment implements vb.c_2 {
  /**
   * Null until the first attach. Once built, it is kept for the life of the instance.
   */
  private ContextWrapper contextWrapper;

  private boolean componentContextReady;

  private volatile FragmentComponentManager componentManagerInstance;

  private final Object componentLock = new Object();

  private boolean injected = false;

  BaseHiltFragment() {
  }

  private void initializeComponentContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      componentContextReady = pb.a_2.a(super.getContext());
    }
  }

  public final FragmentComponentManager componentManager() {
    // Volatile plus a second check under componentLock: a ready manager is read without locking,
    // and two threads racing here still create only one.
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
    // Returns null only when there is no host context and componentContextReady is false. For
    // example, with a null host context and componentContextReady true, the wrapper from the
    // earlier attach is still returned.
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
    // Both onAttach overloads call this, and the framework's onAttach(Context) can itself call
    // onAttach(Activity), so the flag limits injection to one run per instance.
    if (!injected) {
      injected = true;
      ((FragmentInjector) generatedComponent()).inject((CardActionState) vb.e_2.a(this));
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
    // Inflation gets its own wrapper around the inflater's context, not contextWrapper, so views
    // inflated for this fragment see a component-aware context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @SuppressWarnings("deprecation")
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Read before initializeComponentContext. On a first attach it is null and the condition
    // passes; on a later attach it must resolve to the same activity.
    ContextWrapper wrapper = contextWrapper;
    vb.d_2.d(
          wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
          "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
