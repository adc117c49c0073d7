// Stand-in for the action-card SDK's operation kind of a command (base of Verdict).
package app.events

open class Operation(val success: Boolean = false) {
    open fun isAllowed(): Boolean = false

    object Default : Operation()
}
