package app.injection;

/**
 * A name the hand-copied *MembersInjector classes use for dagger.MembersInjector. The copies keep
 * only the static inject methods, which the component calls; the instance method is not copied.
 */
public interface InstanceInjector<T> {
}
