package app.callbacks;

/**
 * A callback interface that hands one result to the caller.
 */
public interface ResultCallback<T> {
    void onResult(T result);
}
