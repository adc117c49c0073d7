/*
 * Records accelerometer samples whose change from the previous reading is large enough. Each event
 * passed to handleSensorChange is compared with the stored last x, y and z. If the Euclidean
 * distance reaches the configured threshold, the rounded values are buffered together with the
 * current event and context IDs. The threshold is read from the settings at construction and read
 * again on each configure call. start refuses to run twice until stop clears the started flag.
 */
package com.meltatec.client.android.sdk.collection.collectors.sensors.accelerometer

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.os.Handler
import buffer.SensorHistoryBuffer
import com.meltatec.android.commonsdk.collection.CollectorID
import com.meltatec.android.commonsdk.collection.ConfigKeys
import com.meltatec.client.android.sdk.collection.InteractionRelativeSensorEvent
import com.meltatec.client.android.sdk.collection.SensorGateKeeper
import com.meltatec.client.android.sdk.collection.SensorService
import com.meltatec.client.android.sdk.core.exceptions.InvalidOperationException
import com.meltatec.client.android.sdk.events.EventsSubscriber
import configuration.ConfigurationRepository
import logging.Log2
import utils.SdkUtils

class AccelerometerCollector(
    sensorService: SensorService, sensorThreadHandler: Handler,
    sensorGateKeeper: SensorGateKeeper, historyBuffer: SensorHistoryBuffer, utils: SdkUtils,
    eventsSubscriber: EventsSubscriber, private val accelerometerSettings: AccelerometerCollectorSettings
) : InteractionRelativeSensorEvent<AccelerometerEventModel>(
    historyBuffer, sensorService, sensorGateKeeper,
    sensorThreadHandler, utils, eventsSubscriber, accelerometerSettings
) {
    /**
     * Minimum Euclidean change between consecutive readings for a sample to be buffered.
     */
    private var threshold: Double
    /**
     * The previous reading starts at zero, so the first sample's change is its whole magnitude,
     * about 9.8 for a phone at rest under gravity.
     */
    private var lastX = 0.0
    private var lastY = 0.0
    private var lastZ = 0.0

    init {
        threshold = accelerometerSettings.threshold
    }

    @Synchronized
    override fun configure(configurationRepository: ConfigurationRepository) {
        super.configure(configurationRepository)
        // Re-reading the threshold here lets a changed value take effect without rebuilding the
        // collector.
        threshold = accelerometerSettings.threshold
    }

    override fun handleSensorChange(event: SensorEvent) {
        val currentX = event.values[0]
        val currentY = event.values[1]
        val currentZ = event.values[2]
        val difX = Math.pow(currentX - lastX, 2.0)
        val difY = Math.pow(currentY - lastY, 2.0)
        val difZ = Math.pow(currentZ - lastZ, 2.0)
        // Moving from (0, 0, 9.8) to (3, 0, 5.8) gives sqrt(9 + 0 + 16) = 5.0.
        val vectorAcceleration = Math.sqrt(difX + difY + difZ)
        // The last values are updated for every event, including those below the threshold, so
        // each change is measured from the immediately preceding reading.
        lastX = currentX.toDouble()
        lastY = currentY.toDouble()
        lastZ = currentZ.toDouble()
        val x = utils.roundToPrecision(currentX.toDouble(), sensorPrecision)
        val y = utils.roundToPrecision(currentY.toDouble(), sensorPrecision)
        val z = utils.roundToPrecision(currentZ.toDouble(), sensorPrecision)
        // Readings that move less than the threshold are dropped; they only update the last
        // values.
        if (vectorAcceleration >= threshold) {
            val eventID = currentEventId
            val timestamp = utils.convertSensorTimestamp(event.timestamp)
            val contextID = contextIDCache.get()
            val model = AccelerometerEventModel(
                contextID, eventID, timestamp, x,
                y, z
            )
            addToBuffer(model)
        }
    }

    override val collectorID: CollectorID
        get() = CollectorID.AccelerometerEvents

    override val friendlyName: String get() {
        return "accelerometerEvents"
    }

    protected override val sensorTypeString: String
        protected get() = "android.sensor.accelerometer"
    protected override val sensorType: Int
        protected get() = Sensor.TYPE_ACCELEROMETER

    override val configKey: ConfigKeys get() {
        return ConfigKeys.isAccelerometerEvents
    }

    protected override val sensorFriendlyName: String
        protected get() = "Accelerometer"

    override fun start() {
        // A second start without a stop in between logs an error and throws
        // InvalidOperationException.
        if (this.isStarted) {
            Log2.instance().error("Accelerometer events collector is already started. Aborting the start operation.")
            throw InvalidOperationException("Accelerometer events collector is already started. Aborting the start operation.")
        }
        super.start()
        // The flag is set only after super.start returns, so if the base start throws, a retry is
        // still allowed.
        this.isStarted = true
    }

    override fun stop() {
        super.stop()
        this.isStarted = false
    }

    override fun shouldRecordSample(event: SensorEvent): Boolean {
        // On top of the base check, exactly three values are required, which matches the three
        // indexes handleSensorChange reads.
        return super.shouldRecordSample(event) && event.values.size == 3
    }
}
