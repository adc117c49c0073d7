package app.flow

/**
 * A [SharedFlow] that holds a current [value].
 */
interface StateFlow<out T> : SharedFlow<T> {
    /**
     * The current value of this state flow.
     */
    public val value: T
}
