package app.flow

/**
 * A mutable [StateFlow] that provides a setter for [value].
 */
interface MutableStateFlow<T> : StateFlow<T>, MutableSharedFlow<T> {
    /**
     * The current value of this state flow.
     */
    override var value: T

    /**
     * Compares the current [value] with [expect] and sets it to [update] if it is equal to [expect].
     * The result is `true` if the [value] was set to [update] and `false` otherwise.
     */
    public fun compareAndSet(expect: T, update: T): Boolean
}
