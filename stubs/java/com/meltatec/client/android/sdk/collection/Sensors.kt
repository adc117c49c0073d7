// Stand-in for the behaviour SDK's sensor access and its base for motion collectors: sampled, buffered, sent when the gate is open.
package com.meltatec.client.android.sdk.collection

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Handler
import android.os.SystemClock
import buffer.SensorHistoryBuffer
import com.meltatec.android.commonsdk.backend.BackendModel
import com.meltatec.android.commonsdk.collection.collectors.ContinuousCollector
import com.meltatec.client.android.sdk.backend.events.BackendConfigurationLoadedEvent
import com.meltatec.client.android.sdk.collection.collectors.sensors.InteractionSensorSettings
import com.meltatec.client.android.sdk.events.EventsSubscriber
import com.meltatec.client.android.sdk.events.IEventHandler
import configuration.ConfigurationRepository
import locator.SdkServiceLocator
import org.greenrobot.eventbus.Subscribe
import utils.SdkUtils

class SensorService(context: Context) {
    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager

    fun getSupportedSensors(): List<String> = sensorManager.getSensorList(Sensor.TYPE_ALL).map { it.name }

    fun register(listener: SensorEventListener, sensorType: Int, delay: Int, handler: Handler): Boolean =
        sensorManager.getDefaultSensor(sensorType)?.let { sensorManager.registerListener(listener, it, delay, handler) } ?: false

    fun unregister(listener: SensorEventListener) = sensorManager.unregisterListener(listener)
}

/** Open unless motion is wanted only around a touch, and then for a while after each one. */
class SensorGateKeeper {
    @Volatile
    private var lastTouch = Long.MIN_VALUE / 2

    fun onTouch() {
        lastTouch = SystemClock.uptimeMillis()
    }

    fun isOpen(isMotionAroundTouch: Boolean) = !isMotionAroundTouch || SystemClock.uptimeMillis() - lastTouch <= WINDOW_MILLIS

    private companion object {
        const val WINDOW_MILLIS = 2000L
    }
}

abstract class InteractionRelativeSensorEvent<T : BackendModel>(
    private val historyBuffer: SensorHistoryBuffer,
    private val sensorService: SensorService,
    private val sensorGateKeeper: SensorGateKeeper,
    private val sensorThreadHandler: Handler,
    protected val utils: SdkUtils,
    private val eventsSubscriber: EventsSubscriber,
    private val settings: InteractionSensorSettings
) : ContinuousCollector<T>(), SensorEventListener, IEventHandler<BackendConfigurationLoadedEvent> {
    protected var sensorPrecision = settings.sensorPrecision
    private var lastSampleTimestamp = Long.MIN_VALUE / 2

    protected abstract val sensorTypeString: String
    protected abstract val sensorType: Int
    protected abstract val sensorFriendlyName: String

    protected abstract fun handleSensorChange(event: SensorEvent)

    open fun configure(configurationRepository: ConfigurationRepository) {
        sensorPrecision = settings.sensorPrecision
    }

    @Subscribe
    override fun handle(event: BackendConfigurationLoadedEvent) =
        configure(SdkServiceLocator.getInstance().provideConfigurationRepository())

    override fun start() {
        configure(SdkServiceLocator.getInstance().provideConfigurationRepository())
        eventsSubscriber.subscribe(this)
        sensorService.register(this, sensorType, settings.sensorRegistrationDelay, sensorThreadHandler)
    }

    override fun stop() {
        sensorService.unregister(this)
        eventsSubscriber.unsubscribe(this)
    }

    /** A sample is taken once the sample period has passed since the last one. */
    protected open fun shouldRecordSample(event: SensorEvent) =
        event.sensor?.type == sensorType && event.timestamp - lastSampleTimestamp >= settings.samplePeriod * 1_000_000

    override fun onSensorChanged(event: SensorEvent) {
        if (!shouldRecordSample(event)) return
        lastSampleTimestamp = event.timestamp
        handleSensorChange(event)
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    protected fun addToBuffer(model: T) {
        historyBuffer.add(model)
        if (sensorGateKeeper.isOpen(settings.isMotionAroundTouch)) {
            @Suppress("UNCHECKED_CAST")
            historyBuffer.drain().forEach { addToQueue(it as T) }
        }
    }
}
