// Stand-in for the behaviour SDK's sensor settings bases, and the accelerometer's.
package com.meltatec.client.android.sdk.collection.collectors.sensors

abstract class SensorCollectorSettings {
    /** Least time between two recorded samples, in milliseconds. */
    abstract val samplePeriod: Long

    /** The rate asked of the sensor, in microseconds. */
    abstract val sensorRegistrationDelay: Int
}

abstract class InteractionSensorSettings : SensorCollectorSettings() {
    abstract val sensorPrecision: Int

    /** Samples are sent only around a touch. */
    abstract val isMotionAroundTouch: Boolean
}
