// Stand-in for the action-card SDK's websocket resubscribe delegate, told of each new token.
package global

fun interface CardActionState {
    fun resubscribe(token: String)
}
