/*
 * Closed set of loading states: idle, loading, or an error carrying a message.
 */
package app.state2

sealed class LoadState{
    object IdleState  : LoadState()
    object LoadingState : LoadState()
    data class ErrorState(val message: String) : LoadState() {
        override fun toString(): String = "Error(message=$message)"
    }
}
