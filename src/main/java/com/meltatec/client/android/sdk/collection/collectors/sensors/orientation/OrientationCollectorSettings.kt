/*
 * Supplies the orientation sensor's sample period, precision, registration delay and touch flag to
 * the interaction sensor settings, reading each from the configuration repository on every access.
 */
package com.meltatec.client.android.sdk.collection.collectors.sensors.orientation

import com.meltatec.client.android.sdk.collection.collectors.sensors.InteractionSensorSettings
import configuration.ConfigurationRepository

/**
 * Orientation sensor specific settings.
 */
internal class OrientationCollectorSettings(
    private val configurationRepository: ConfigurationRepository
) : InteractionSensorSettings() {
    /**
     * Uses an orientation-specific key, so this period is configured separately from other
     * sensors.
     */
    override val samplePeriod: Long
        get() = configurationRepository.getLong("orientationEventsSamplePeriod")

    /**
     * The key has no orientation prefix, so any settings reading this same key get the same
     * precision.
     */
    override val sensorPrecision: Int
        get() = configurationRepository.getInt("sensorsDecimalPrecisionPoints")

    /**
     * Looked up under its own orientation key, separate from the sample period.
     */
    override val sensorRegistrationDelay: Int
        get() = configurationRepository.getInt("orientationEventsSensorRegistrationDelay")

    /**
     * Also read under a key without a sensor prefix, not one reserved for orientation.
     */
    override val isMotionAroundTouch: Boolean
        get() = configurationRepository.getBoolean("isMotionAroundTouch")
}
