package vb;

/**
 * The name the hand-copied Hilt code uses for {@link dagger.hilt.internal.GeneratedComponentManager}:
 * an object that holds a generated component.
 */
public interface c_2 extends dagger.hilt.internal.GeneratedComponentManager<Object> {
}
