/*
 * Supplies gyroscope sampling settings by reading named keys from the configuration repository on
 * every property access. Nothing is cached, so a repository change shows on the next read.
 * Precision and isMotionAroundTouch use shared keys rather than gyro-specific ones.
 */
package com.meltatec.client.android.sdk.collection.collectors.sensors.gyroscope

import com.meltatec.client.android.sdk.collection.collectors.sensors.InteractionSensorSettings
import configuration.ConfigurationRepository

class GyroscopeCollectorSettings(private val configurationRepository: ConfigurationRepository) :
    InteractionSensorSettings() {

    override val samplePeriod: Long
        get() = configurationRepository.getLong("gyroEventsSamplePeriod")

    override val sensorPrecision: Int
        get() = configurationRepository.getInt("sensorsDecimalPrecisionPoints")

    override val sensorRegistrationDelay: Int
        get() = configurationRepository.getInt("gyroEventsSensorRegistrationDelay")

    val threshold: Double
        get() = configurationRepository.getDouble("gyroEventsThreshold")

    override val isMotionAroundTouch: Boolean
        get() = configurationRepository.getBoolean("isMotionAroundTouch")
}
