/*
 * Forwards Android activity lifecycle callbacks to an oa.c_2 dispatcher, naming each activity by
 * the ComponentIdentity the injected IdentityResolver builds. The created, started and resumed
 * callbacks call a with the identity and the matching ActivityEventType. The resumed, stopped and
 * destroyed callbacks call b with the identity, so resumed makes both calls, a first. The paused
 * and save-instance-state callbacks do nothing.
 */
package app.lifecycle.tracking;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.dynatrace.android.lifecycle.event.ActivityEventType;

@Deprecated
public class ActivityLifecycleForwarder implements Application.ActivityLifecycleCallbacks {

  private final oa.c_2 dispatcher;
  private final IdentityResolver<Activity> identityResolver;

  public ActivityLifecycleForwarder(
      oa.c_2 dispatcher, IdentityResolver<Activity> identityResolver) {
    this.dispatcher = dispatcher;
    this.identityResolver = identityResolver;
  }

  @Override
  public void onActivityCreated(Activity activity, Bundle bundle) {
    dispatcher.a(identityResolver.resolve(activity), ActivityEventType.ON_CREATE);
  }

  @Override
  public void onActivityStarted(Activity activity) {
    dispatcher.a(identityResolver.resolve(activity), ActivityEventType.ON_START);
  }

  @Override
  public void onActivityResumed(Activity activity) {
    dispatcher.a(identityResolver.resolve(activity), ActivityEventType.ON_RESUME);
    // resolve runs a second time here, and the new ComponentIdentity equals the first one by
    // value, not by reference.
    dispatcher.b(identityResolver.resolve(activity));
  }

  @Override
  public void onActivityPaused(Activity activity) {}

  @Override
  public void onActivityStopped(Activity activity) {
    dispatcher.b(identityResolver.resolve(activity));
  }

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}

  @Override
  public void onActivityDestroyed(Activity activity) {
    dispatcher.b(identityResolver.resolve(activity));
  }
}
