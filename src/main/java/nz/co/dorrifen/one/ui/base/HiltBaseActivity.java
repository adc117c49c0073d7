package nz.co.dorrifen.one.ui.base;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class HiltBaseActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {

  /** Using a lock in case {@link #componentManager()} is called across multiple threads. */
  private final Object componentLock = new Object();

  /**
   * The ActivityComponentManager that holds the generated component of this activity.
   */
  private volatile ActivityComponentManager componentManager;

  /**
   * An internal success check just to ensure we don't inject twice in one object.
   */
  private boolean injected = false;

  HiltBaseActivity() {
    super();
    // Injection runs from a listener that fires once a context is available.
    registerComponentListener();
  }

  /**
   * Registers a context-available listener that injects this activity.
   */
  private void registerComponentListener() {
    addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            inject();
          }
        });
  }

  /** Returns the generated component. */
  @Override
  public final Object generatedComponent() {
    // The component manager is created on the first call here.
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  /** Creates the ActivityComponentManager. */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  public final ActivityComponentManager componentManager() {
    // Double-checked locking: because the field is volatile, a thread that sees it as non-null
    // also sees a fully built manager. At most one manager is created.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    // The flag makes a repeated context-available callback inject only once. The flag is plain and
    // not guarded by componentLock.
    if (!injected) {
      injected = true;
      ActivityInjector activityInjector = ((ActivityInjector) generatedComponent());

      // Every subclass must be a BaseActivity, or this cast throws.
      activityInjector.inject((BaseActivity) UnsafeCasts.unsafeCast(this)
      );
    }
  }
}
