// Stand-in for the behaviour SDK's accelerometer row and settings.
package com.meltatec.client.android.sdk.collection.collectors.sensors.accelerometer

import com.meltatec.client.android.sdk.collection.EventModel
import com.meltatec.client.android.sdk.collection.collectors.sensors.InteractionSensorSettings
import configuration.ConfigurationRepository

class AccelerometerEventModel(contextId: Int, eventId: Long, timestamp: Long, x: Double, y: Double, z: Double) :
    EventModel(contextId, eventId, timestamp, x, y, z)

class AccelerometerCollectorSettings(private val configurationRepository: ConfigurationRepository) : InteractionSensorSettings() {
    override val samplePeriod: Long
        get() = configurationRepository.getLong("accelerometerEventsSamplePeriod")
    override val sensorPrecision: Int
        get() = configurationRepository.getInt("sensorsDecimalPrecisionPoints")
    override val sensorRegistrationDelay: Int
        get() = configurationRepository.getInt("accelerometerEventsSensorRegistrationDelay")
    val threshold: Double
        get() = configurationRepository.getDouble("accelerometerEventsThreshold")
    override val isMotionAroundTouch: Boolean
        get() = configurationRepository.getBoolean("isMotionAroundTouch")
}
