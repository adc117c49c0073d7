package he;

/**
 * The name the hand-copied *_Factory classes use for {@link dagger.internal.Factory}.
 */
public interface a_2<T> extends dagger.internal.Factory<T> {
}
