/*
 * Declares how callers start, open and report errors on named agent actions.
 */
package dynatrace

interface DynatraceBridge {
    fun start(action: DynatraceAction)
    fun enterAction2(name: String): DynatraceAction
    fun reportError(action: DynatraceAction, name: String, throwable: Throwable)
}
