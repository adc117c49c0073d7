/*
 * Decision operations: Approved and Accepted return true from isAllowed, while Rejected keeps
 * Operation's version.
 */
package app.events

sealed class Verdict : Operation() {
    object Approved : Verdict() {
        override fun isAllowed() = true
    }

    object Accepted : Verdict() {
        override fun isAllowed() = true
    }

    object Rejected : Verdict()
}
