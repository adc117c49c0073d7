package app.events

/**
 * Open so subclasses can forward these fields; the strings default to empty.
 */
open class EventRequest(
    val code: Int?,
    val path: String = "",
    val containerId: String = "",
    val eventId: String? = null,
    val sessionId: String? = null,
    val siteId: String = ""
){
    /**
     * An empty companion still gives extension functions a receiver, as EventRequest.Factory.
     */
    companion object Factory
}
