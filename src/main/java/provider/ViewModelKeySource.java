package provider;

/**
 * The name the hand-copied Dagger factories and members injectors use for
 * {@link javax.inject.Provider}.
 */
public interface ViewModelKeySource<T> extends javax.inject.Provider<T> {
}
