package app.obtazo;

import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Unwraps a component of a requested type from a component holder.
 */
public final class ComponentUnwrap {
  /**
   * Returns the given component of type T from the given componentHolder.
   *
   * <p>If the componentHolder is a {@link GeneratedComponent} then it's returned as an instance
   * of the given type.
   *
   * <p>If the componentHolder is a {@link GeneratedComponentManager} then its
   * {@link GeneratedComponentManager#generatedComponent()} is unwrapped the same way.
   */
  public static <T> T unwrapComponent(Object componentHolder, Class<T> componentType) {
    // A holder that is already a Component is returned cast; the cast throws ClassCastException if
    // it is not a T.
    if (componentHolder instanceof GeneratedComponent) {
      return componentType.cast(componentHolder);
    }

    if (componentHolder instanceof GeneratedComponentManager) {
      // Recurses, so a manager whose component is another manager is unwrapped again.
      return unwrapComponent(((GeneratedComponentManager<?>) componentHolder).generatedComponent(),
          componentType);
    }

    // A null holder fails both checks and reaches here, where getClass() throws
    // NullPointerException.
    throw new IllegalStateException(String.format(
        "Given component holder %s does not implement %s or %s",
        componentHolder.getClass(),
        GeneratedComponent.class,
        GeneratedComponentManager.class));
  }
}
