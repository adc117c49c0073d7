// Stand-in for the behaviour SDK's touch event row; a Compose pointer event arrives in one with its motion event.
package touchevents

import android.view.MotionEvent
import com.meltatec.android.commonsdk.backend.BackendModel
import org.json.JSONArray

class TouchEventModel(
    val contextId: Int,
    val eventId: Long,
    val timestamp: Long,
    val action: Int,
    val hash: Int,
    val x: Int,
    val y: Int,
    val pointerId: Int,
    val touchMajor: Double,
    val touchMinor: Double,
    val pressure: Float,
    val sourceType: Int,
    val size: Double,
    val orientation: Double
) : BackendModel() {
    var motionEvent: MotionEvent? = null

    override fun toJSONArray() = JSONArray(
        listOf(contextId, eventId, timestamp, action, hash, x, y, pointerId, touchMajor, touchMinor, pressure, sourceType, size, orientation)
    )
}
