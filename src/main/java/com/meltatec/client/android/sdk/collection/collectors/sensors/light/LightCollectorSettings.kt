/*
 * Supplies the light sensor's registration delay and sample period to the shared sensor collector
 * settings, reading each one from the configuration repository on every access rather than caching
 * it.
 */
package com.meltatec.client.android.sdk.collection.collectors.sensors.light

import com.meltatec.client.android.sdk.collection.collectors.sensors.SensorCollectorSettings
import configuration.ConfigurationRepository

/**
 * Light sensor specific settings.
 */
internal class LightCollectorSettings(
    private val configurationRepository: ConfigurationRepository
) : SensorCollectorSettings() {
    /**
     * Read again on each access, so a changed configuration value is seen on the next read.
     */
    override val sensorRegistrationDelay: Int
        get() = configurationRepository.getInt("lightEventsSensorRegistrationDelay")

    /**
     * Looked up under a key separate from the registration delay, so the two are set
     * independently.
     */
    override val samplePeriod: Long
        get() = configurationRepository.getLong("lightEventsSamplePeriod")
}
