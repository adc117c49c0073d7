// Stand-in for the behaviour SDK's element rows: an element on screen, and an event on one.
package elementmodels

import com.meltatec.android.commonsdk.backend.BackendModel
import com.meltatec.android.commonsdk.collection.collectors.elements.ElementEventType
import org.json.JSONArray

class ElementModel(
    val semantics: String?,
    var text: String?,
    var description: String?,
    var x: Int?,
    var y: Int?,
    val width: Int,
    val height: Int,
    val hash: Int
) : BackendModel() {
    var contextId = 0

    override fun toJSONArray() = JSONArray(listOf(contextId, hash, semantics, text, description, x, y, width, height))
}

class ElementEventModel(
    var contextId: Int,
    var eventId: Long,
    val timestamp: Long,
    var label: String?,
    var eventType: ElementEventType,
    val hash: Int,
    val elementType: String?,
    var textLength: Int,
    var text: String
) : BackendModel() {
    override fun toJSONArray() =
        JSONArray(listOf(contextId, eventId, timestamp, label, eventType.ordinal, hash, elementType, textLength, text))
}
