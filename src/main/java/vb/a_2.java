package vb;

/**
 * The name the hand-copied Hilt code uses for {@link dagger.hilt.internal.GeneratedComponent}.
 */
public interface a_2 extends dagger.hilt.internal.GeneratedComponent {
}
