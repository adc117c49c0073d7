/*
 * From the constructor, registers a context-available listener that injects MasterActivity through
 * the MasterActivityInjector taken from this object's generated component. The injected flag keeps
 * this to one injection per instance.
 */
package nz.co.dorrifen.one.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import nz.co.dorrifen.one.ui.base.BaseActivity;

abstract
class MasterActivityBase
        extends BaseActivity {

  private boolean injected = false;

  MasterActivityBase() {
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @CallSuper
  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      // The activity must itself implement GeneratedComponentManager, and its component must
      // implement MasterActivityInjector, or these casts throw ClassCastException.
      final MasterActivityInjector injector = ((MasterActivityInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent());
      injector.inject((MasterActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
