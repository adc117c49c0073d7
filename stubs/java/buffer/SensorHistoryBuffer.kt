// Stand-in for the behaviour SDK's recent-motion buffer: the latest samples, oldest dropped first.
package buffer

import com.meltatec.android.commonsdk.backend.BackendModel

class SensorHistoryBuffer(private val capacity: Int) {
    private val samples = ArrayDeque<BackendModel>()

    @Synchronized
    fun add(sample: BackendModel) {
        if (samples.size == capacity) samples.removeFirst()
        samples.addLast(sample)
    }

    @Synchronized
    fun drain(): List<BackendModel> = samples.toList().also { samples.clear() }
}
