package app.obtazo;

import components.Component;
import components.ComponentManager;

/**
 * Unwraps a component of a requested type from a component holder.
 */
public final class ComponentUnwrap {
  /**
   * Returns the given component of type T from the given componentHolder.
   *
   * <p>If the componentHolder is a {@link Component} then it's returned as an instance
   * of the given type.
   *
   * <p>If the componentHolder is a {@link ComponentManager} then its
   * {@link ComponentManager#generatedComponent()} is unwrapped the same way.
   */
  public static <T> T unwrapComponent(Object componentHolder, Class<T> componentType) {
    // A holder that is already a Component is returned cast; the cast throws ClassCastException if
    // it is not a T.
    if (componentHolder instanceof Component) {
      return componentType.cast(componentHolder);
    }

    if (componentHolder instanceof ComponentManager) {
      // Recurses, so a manager whose component is another manager is unwrapped again.
      return unwrapComponent(((ComponentManager) componentHolder).generatedComponent(),
          componentType);
    }

    // A null holder fails both checks and reaches here, where getClass() throws
    // NullPointerException.
    throw new IllegalStateException(String.format(
        "Given component holder %s does not implement %s or %s",
        componentHolder.getClass(),
        Component.class,
        ComponentManager.class));
  }
}
