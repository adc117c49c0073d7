/*
 * Models an action outcome as a sealed set of variants, some carrying event ids, a request or a
 * payload.
 */
package app.events

/**
 * success defaults to false; only Success and Payload pass true.
 */
sealed class ActionResult(val success: Boolean = false) {
    class Failure(val error: EventRequest? = null) : ActionResult()
    class Cancelled(val reason: EventRequest? = null) : ActionResult()
    class EventBatch(val eventIds: List<String>) : ActionResult()
    object Success : ActionResult(true)
    object Redirect : ActionResult()
    object Pending : ActionResult()
    object Idle : ActionResult()

    /**
     * value is typed T?, so a Payload can report success while holding null.
     */
    class Payload<T : Any?>(
        val value: T?, val code: String? = null, val message: String? = null
    ) : ActionResult(true)
}
