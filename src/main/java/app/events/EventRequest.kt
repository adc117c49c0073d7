/*
 * Shared fields of an event request, left open so subclasses add a typed body.
 */
package app.events

open class EventRequest(
    val event: String = "",
    val accessToken: String? = null,
    val siteId: String = "",
    val cardId: String? = null,
    val statusCode: Int? = null,
    val message: String? = null
){
    companion object Factory
}
