// Stand-in for the behaviour SDK's collector base: id, switch, start/stop, and the queue and context it is registered with.
package com.meltatec.android.commonsdk.collection.collectors

import com.meltatec.android.commonsdk.backend.BackendModel
import com.meltatec.android.commonsdk.collection.CollectorID
import com.meltatec.android.commonsdk.collection.ConfigKeys
import com.meltatec.android.commonsdk.collection.DataQueueService
import l8.ContextIdCache
import java.util.concurrent.atomic.AtomicLong

abstract class Collector<T : BackendModel> {
    abstract val collectorID: CollectorID
    abstract val configKey: ConfigKeys
    abstract val friendlyName: String
    open val iExternalCollector: Boolean
        get() = false

    var isStarted = false
    lateinit var contextIDCache: ContextIdCache
    lateinit var dataQueueService: DataQueueService

    /** A new id on each read: every event takes one. */
    val currentEventId: Long
        get() = eventIds.incrementAndGet()

    open fun start() {}

    open fun stop() {}

    /** Static collectors return their models here; event collectors queue as events come. */
    open fun collect(): Collection<BackendModel>? = null

    fun addToQueue(item: T) = dataQueueService.add(collectorID.id, item)

    private companion object {
        val eventIds = AtomicLong()
    }
}
