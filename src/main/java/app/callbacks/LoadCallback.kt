package app.callbacks

/**
 * A callback interface to notify the result of a load operation.
 */
interface LoadCallback {
    /**
     * Invoked when the data loading operation has completed successfully.
     */
    fun onLoaded()

    /**
     * Invoked when the data loading operation has failed.
     */
    fun onFailed()
}
