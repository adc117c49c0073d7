// Stand-in for the behaviour SDK's collector registry: wires each collector to the queue, starts the switched-on ones, queues what static ones collect.
package c8

import com.meltatec.android.commonsdk.collection.DataQueueService
import com.meltatec.android.commonsdk.collection.collectors.Collector
import configuration.ConfigurationRepository
import l8.ContextIdCache
import logging.Log2
import java.util.concurrent.CopyOnWriteArrayList

class CollectorService(
    private val configuration: ConfigurationRepository,
    private val dataQueueService: DataQueueService,
    private val contextIdCache: ContextIdCache
) {
    private val collectors = CopyOnWriteArrayList<Collector<*>>()
    private var running = false

    fun registerCollectors(collectors: Array<Collector<*>>) = collectors.forEach { collector ->
        collector.dataQueueService = dataQueueService
        collector.contextIDCache = contextIdCache
        this.collectors.add(collector)
        if (running) {
            start(collector)
            if (isEnabled(collector)) collect(collector)
        }
    }

    fun startAll() {
        running = true
        collectors.forEach { start(it) }
    }

    fun stopAll() {
        running = false
        collectors.filter { it.isStarted }.forEach { it.stop() }
    }

    /** Queues what the static collectors collect: once for each session, as each needs its device data. */
    fun collectStatic() = collectors.filter { isEnabled(it) }.forEach { collect(it) }

    private fun isEnabled(collector: Collector<*>) = configuration.isEnabled(collector.configKey)

    private fun start(collector: Collector<*>) {
        if (!isEnabled(collector) || collector.isStarted) return
        try {
            collector.start()
        } catch (error: Exception) {
            Log2.instance().error("Failed starting the ${collector.friendlyName} collector", error)
        }
    }

    private fun collect(collector: Collector<*>) =
        collector.collect()?.forEach { dataQueueService.add(collector.collectorID.id, it) }
}
