package components;

/**
 * The name the hand-copied Hilt fragments use for {@link dagger.hilt.internal.GeneratedComponentManager}:
 * an object that holds a generated component.
 */
public interface GeneratedComponent extends dagger.hilt.internal.GeneratedComponentManager<Object> {
}
