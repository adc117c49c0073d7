/*
 * Resolves an Activity to its component class name plus System.identityHashCode, so the identity
 * is per instance rather than per class.
 */
package app.lifecycle.tracking;

import android.app.Activity;
import android.content.ComponentName;

public class ActivityIdentityResolver implements IdentityResolver<Activity> {

  @Override
  public ComponentIdentity resolve(Activity component) {
    ComponentName componentName = component.getComponentName();
    return new ComponentIdentity(componentName.getClassName(), System.identityHashCode(component));
  }
}
