package app.common

/**
 * A no-op function.
 */
object NoOpHelper {
    /**
     * Ignores its argument, so calling it has no effect for any value.
     */
    @JvmStatic
    fun apply(value: Boolean) {
    }
}
