/*
 * Supplies the proximity sensor's sample period and registration delay to the shared sensor
 * settings base, reading both from the configuration repository on every access instead of storing
 * them.
 */
package com.meltatec.client.android.sdk.collection.collectors.sensors.proximity

import com.meltatec.client.android.sdk.collection.collectors.sensors.SensorCollectorSettings
import configuration.ConfigurationRepository

class ProximityCollectorSettings(
    private val configurationRepository: ConfigurationRepository
) : SensorCollectorSettings() {
    override val samplePeriod: Long
        get() = configurationRepository.getLong(
            "proximityEventsSamplePeriod"
        )

    override val sensorRegistrationDelay: Int
        get() = configurationRepository.getInt(
            "proximityEventsSensorRegistrationDelay"
        )
}
