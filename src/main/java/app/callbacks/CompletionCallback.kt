package app.callbacks

/**
 * A callback interface to notify the caller that an operation has completed.
 */
interface CompletionCallback {
    /**
     * Carries no result or error; it only signals that the operation finished.
     */
    fun onCompleted()
}
