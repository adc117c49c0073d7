/*
 * Robolectric tests of the SDK's collection rules, each building its parts by hand. They cover
 * text masking driven by configuration switches and lists, the bounded transmission queue, the
 * reported memory figure, and accelerometer samples flowing through CollectorService into a
 * recording DataQueueService.
 */
package com.meltatec.client.android.sdk

import android.app.ActivityManager
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import buffer.SensorHistoryBuffer
import c8.CollectorService
import com.meltatec.android.commonsdk.collection.DataQueueService
import com.meltatec.client.android.sdk.backend.communication.TransmissionQueue
import com.meltatec.client.android.sdk.collection.SensorGateKeeper
import com.meltatec.client.android.sdk.collection.SensorService
import com.meltatec.client.android.sdk.collection.collectors.hardware.MemoryCollector
import com.meltatec.client.android.sdk.collection.collectors.sensors.accelerometer.AccelerometerCollector
import com.meltatec.client.android.sdk.collection.collectors.sensors.accelerometer.AccelerometerCollectorSettings
import com.meltatec.client.android.sdk.core.device.HardwareService
import com.meltatec.client.android.sdk.events.EventsSubscriber
import configuration.ConfigurationRepository
import l8.ContextIdCache
import locator.SdkServiceLocator
import masking.TextMaskingService
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import services.EventBusService
import utils.SdkUtils

@RunWith(RobolectricTestRunner::class)
class CollectionRulesTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun textIsMaskedByTheHostsOptions() {
        val configuration = ConfigurationRepository()
        // With masking on, every element is masked unless its name is on the disable list, so
        // nickname passes through.
        configuration.set("enableElementValuesMasking", true)
        configuration.set("elementValuesDisableMaskingList", listOf("nickname"))
        val masking = TextMaskingService(configuration, SdkUtils()).apply { initialize() }
        // Letters and digits each become an asterisk while the space stays, so "secret 1234"
        // becomes "****** ****".
        assertEquals("****** ****", masking.maskText("account", "secret 1234"))
        assertEquals("Bob", masking.maskText("nickname", "Bob"))
        // In the four-argument form the text comes first and the element name second. With the
        // first flag set the text comes back empty, and "Pay" on a button with only the second
        // flag set comes back unmasked.
        assertEquals("", masking.maskText("hunter2", "password", true, false))
        assertEquals("Pay", masking.maskText("Pay", "button", false, true))
        // maskChar turns a digit into an asterisk but passes a backspace through unchanged.
        assertEquals('*', masking.maskChar(0, '7'))
        assertEquals('\b', masking.maskChar(0, '\b'))

        configuration.set("enableElementValuesMasking", false)
        configuration.set("elementValuesMaskingList", listOf("pin"))
        // initialize must run again after the configuration changes. With masking off, only
        // elements on the masking list are masked, so pin is masked whichever argument form names
        // it.
        masking.initialize()
        assertEquals("Bob", masking.maskText("nickname", "Bob"))
        assertEquals("****", masking.maskText("pin", "1234"))
        assertEquals("****", masking.maskText("1234", "pin", false, true))
    }

    @Test
    fun aFullQueueDropsItsOldestItem() {
        // With a capacity of two, offering a third item evicts the oldest one, a, leaving b and c
        // in order.
        val queue = TransmissionQueue<String>(2)
        listOf("a", "b", "c").forEach { queue.offer(it) }
        assertEquals(listOf("b", "c"), queue.toList())
    }

    @Test
    fun memoryIsReportedInGigabytes() {
        val activityManager = app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        shadowOf(activityManager).setMemoryInfo(ActivityManager.MemoryInfo().apply { totalMem = 3_000_000_000 })
        // 3,000,000,000 bytes must report 4.0. That is above both the decimal quotient (3.0) and
        // the binary one (about 2.79), so the value is rounded upward rather than divided exactly.
        assertEquals(4.0, MemoryCollector(HardwareService(app)).runCollection().deviceMemory, 0.0)
    }

    @Test
    fun accelerometerSamplesAreRoundedAndSmallChangesDropped() {
        val configuration = SdkServiceLocator.getInstance().provideConfigurationRepository()
        mapOf(
            "isAccelerometerEvents" to true, "accelerometerEventsThreshold" to 1.0, "sensorsDecimalPrecisionPoints" to 2,
            "accelerometerEventsSamplePeriod" to 0, "isMotionAroundTouch" to false
        ).forEach { (key, value) -> configuration.set(key, value) }
        val rows = mutableListOf<Pair<String, JSONArray>>()
        // Each row the collector queues is recorded as its id and its JSON array.
        val collectors = CollectorService(configuration, DataQueueService { id, model -> rows += id to model.toJSONArray() }, ContextIdCache())
        val eventBus = EventBusService()
        collectors.registerCollectors(arrayOf(AccelerometerCollector(
            SensorService(app), android.os.Handler(Looper.getMainLooper()), SensorGateKeeper(), SensorHistoryBuffer(10), SdkUtils(),
            EventsSubscriber(eventBus), AccelerometerCollectorSettings(configuration)
        )))
        val sensorManager = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val sensor = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        shadowOf(sensorManager).addSensor(sensor)
        collectors.startAll()

        // Two samples 1 ms apart. The second differs from the first by at most 0.077 on any axis,
        // below the 1.0 threshold, so only the first becomes a row.
        listOf(floatArrayOf(0.123f, 4.567f, 9.8f), floatArrayOf(0.2f, 4.6f, 9.8f)).forEachIndexed { index, values ->
            shadowOf(sensorManager).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(sensor).setTimestamp(index * 1_000_000L).setValues(values).build()
            )
        }
        assertEquals(1, rows.size)
        assertEquals("AccelerometerEvents", rows[0].first)
        // Positions 3 to 5 of the row hold the three axis values rounded to two places: 0.123
        // becomes 0.12 and 4.567 becomes 4.57.
        assertEquals(listOf(0.12, 4.57, 9.8), (3..5).map { rows[0].second.getDouble(it) })
        collectors.stopAll()
    }
}
