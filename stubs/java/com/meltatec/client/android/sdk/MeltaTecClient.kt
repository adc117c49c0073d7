// Stand-in for the behaviour SDK's client: one session at a time on the backend, its collectors, queue and uploads, page names and CSID changes.
package com.meltatec.client.android.sdk

import android.app.Activity
import android.app.Application
import android.os.HandlerThread
import b8.Feature
import buffer.SensorHistoryBuffer
import c8.CollectorService
import com.meltatec.android.commonsdk.backend.BackendModel
import com.meltatec.android.commonsdk.collection.DataQueueService
import com.meltatec.android.commonsdk.collection.collectors.Collector
import com.meltatec.android.commonsdk.logging.ELogLevel
import com.meltatec.client.android.sdk.backend.DataItem
import com.meltatec.client.android.sdk.backend.communication.DataSender
import com.meltatec.client.android.sdk.backend.communication.ITransmissionResultListener
import com.meltatec.client.android.sdk.backend.communication.ServerSession
import com.meltatec.client.android.sdk.backend.communication.TransmissionQueue
import com.meltatec.client.android.sdk.backend.communication.http.HttpClient
import com.meltatec.client.android.sdk.backend.communication.messaging.LogMessage
import com.meltatec.client.android.sdk.backend.communication.messaging.Message
import com.meltatec.client.android.sdk.backend.communication.messaging.dataWupMessageFactory.DataWupMessageFactory
import com.meltatec.client.android.sdk.backend.communication.messaging.dataWupMessageFactory.DataWupMessageType
import com.meltatec.client.android.sdk.backend.events.BackendConfigurationLoadedEvent
import com.meltatec.client.android.sdk.collection.SensorGateKeeper
import com.meltatec.client.android.sdk.collection.SensorService
import com.meltatec.client.android.sdk.collection.StaticCollectionItem
import com.meltatec.client.android.sdk.collection.collectors.application.ApplicationEventsCollector
import com.meltatec.client.android.sdk.collection.collectors.context.ContextChangeCollector
import com.meltatec.client.android.sdk.collection.collectors.device.fingerprint.DeviceFingerprintCollector
import com.meltatec.client.android.sdk.collection.collectors.device.hardware.DeviceHardwareCollector
import com.meltatec.client.android.sdk.collection.collectors.device.manufacturer.DeviceManufacturerCollector
import com.meltatec.client.android.sdk.collection.collectors.device.model.DeviceModelCollector
import com.meltatec.client.android.sdk.collection.collectors.device.product.DeviceProductCollector
import com.meltatec.client.android.sdk.collection.collectors.elements.ElementsService
import com.meltatec.client.android.sdk.collection.collectors.gestures.LongPressEventCollector
import com.meltatec.client.android.sdk.collection.collectors.hardware.DeviceCoresCollector
import com.meltatec.client.android.sdk.collection.collectors.hardware.DisplayCollector
import com.meltatec.client.android.sdk.collection.collectors.hardware.MemoryCollector
import com.meltatec.client.android.sdk.collection.collectors.hybrid.MouseEventsCollector
import com.meltatec.client.android.sdk.collection.collectors.library.LibraryVersionCollector
import com.meltatec.client.android.sdk.collection.collectors.library.SourceCollector
import com.meltatec.client.android.sdk.collection.collectors.os.ClientPlatformCollector
import com.meltatec.client.android.sdk.collection.collectors.os.OSCollector
import com.meltatec.client.android.sdk.collection.collectors.os.mainLanguage.MainLanguageCollector
import com.meltatec.client.android.sdk.collection.collectors.os.timezone.TimeZoneCollector
import com.meltatec.client.android.sdk.collection.collectors.sensors.accelerometer.AccelerometerCollector
import com.meltatec.client.android.sdk.collection.collectors.sensors.accelerometer.AccelerometerCollectorSettings
import com.meltatec.client.android.sdk.collection.collectors.sensors.sensorlist.SensorListCollector
import com.meltatec.client.android.sdk.collection.collectors.simData.MultiSimDataCollector
import com.meltatec.client.android.sdk.collection.collectors.simData.MultiSimService
import com.meltatec.client.android.sdk.collection.collectors.simData.SimDataCollector
import com.meltatec.client.android.sdk.collection.collectors.simData.SingleSimService
import com.meltatec.client.android.sdk.contract.State
import com.meltatec.client.android.sdk.contract.events.wupInfoEvent.BCWupInfoEvent
import com.meltatec.client.android.sdk.contract.events.wupInfoEvent.WupInfoEventHandler
import com.meltatec.client.android.sdk.core.ActivityCache
import com.meltatec.client.android.sdk.core.CidCache
import com.meltatec.client.android.sdk.core.ExtendedOptions
import com.meltatec.client.android.sdk.core.device.HardwareService
import com.meltatec.client.android.sdk.core.exceptions.InvalidOperationException
import com.meltatec.client.android.sdk.core.lifecycle.ActivityTracker
import com.meltatec.client.android.sdk.core.lifecycle.StateService
import com.meltatec.client.android.sdk.di.getSdkInjector
import com.meltatec.client.android.sdk.events.ApplicationMaximizingEventHandler
import com.meltatec.client.android.sdk.events.ApplicationMinimizedEventHandler
import com.meltatec.client.android.sdk.events.ContextChangedEvent
import com.meltatec.client.android.sdk.events.EventsSubscriber
import com.meltatec.client.android.sdk.events.FragmentChangedEventHandler
import com.meltatec.client.android.sdk.events.NewSessionStartedEvent
import com.meltatec.client.android.sdk.techicalServices.events.ClientEventService
import com.meltatec.client.android.sdk.wrappers.BuildInfo
import com.meltatec.client.android.sdk.wrappers.Locale
import com.meltatec.client.android.sdk.wrappers.TimeZone
import l8.ContextIdCache
import locator.SdkServiceLocator
import logging.Log2
import logging.LogClient
import org.json.JSONObject
import services.EventBusService
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

object MeltaTecClient {
    const val VERSION = "3.3.1.1013"

    private val clientEventService = ClientEventService()
    private val externalCollectors = CopyOnWriteArrayList<Collector<*>>()
    private val stateService = StateService({ session?.eventBusService?.post(it) }, { session?.pause() }, { session?.resume() })
    private var session: Session? = null

    val state: State
        get() = stateService.state

    /** Opens a session on the backend for this CSID, then starts collecting and uploading. */
    @Synchronized
    internal fun start(serverUrl: String, cid: String, csid: String, application: Application, activity: Activity?, options: ExtendedOptions) {
        if (state != State.STOPPED) throw InvalidOperationException("The client can only be started when it is stopped; it is $state")
        val session = Session(serverUrl, cid, csid, application, activity, options)
        this.session = session
        stateService.moveTo(State.STARTING)
        try {
            session.open()
        } catch (error: Exception) {
            this.session = null
            session.close()
            stateService.moveTo(State.STOPPED)
            throw error
        }
        stateService.moveTo(State.STARTED)
    }

    @Synchronized
    fun stop() {
        session?.close()
        session = null
        stateService.moveTo(State.STOPPED)
    }

    /** A new CSID starts a new session on the backend, which gets the device data again. */
    fun setCustomerSessionID(csid: String) = running().changeCsid(csid)

    /** The page now shown: a new context, reported to the backend. */
    fun changeContext(contextName: String) = running().changeContext(contextName)

    /** The host's own collectors, run with the SDK's. */
    fun registerExternalCollectors(vararg collectors: Collector<*>) {
        externalCollectors.addAll(collectors)
        session?.collectorService?.registerCollectors(arrayOf(*collectors))
    }

    /** Told of each request to the backend as it completes. */
    fun addWupInfoListener(listener: (BCWupInfoEvent) -> Unit) = clientEventService.addWupInfoListener(listener)

    private fun running() = session ?: throw InvalidOperationException("The client is not running; it is $state")

    private class Session(
        private val serverUrl: String,
        cid: String,
        @Volatile private var csid: String,
        private val application: Application,
        activity: Activity?,
        private val options: ExtendedOptions
    ) {
        /** Each session has its own bus, so nothing posted for an earlier one reaches it. */
        val eventBusService = EventBusService()
        private val cidCache = CidCache().apply { set(cid) }
        private val activityCache = ActivityCache().apply { activity?.let { set(it) } }
        private val services = SdkServiceLocator.getInstance()
        private val configuration = services.provideConfigurationRepository()
        private val serverSession = ServerSession()
        private val sender = DataSender(serverUrl, options.externalHttpClientFactory?.create() ?: HttpClient(), eventBusService)
        private val messageFactory =
            DataWupMessageFactory(cidCache.get()!!, { csid }, serverSession, options, getSdkInjector().provideHashService())
        private val executor = Executors.newSingleThreadScheduledExecutor { Thread(it, "meltatec-upload") }
        private val sensorThread = HandlerThread("meltatec-sensors").apply { start() }
        private val logs = ConcurrentLinkedQueue<JSONObject>()
        private val logClient = object : LogClient() {
            override fun onLogMessage(level: ELogLevel, message: String, stackTrace: String, extra: String?) {
                logs.add(JSONObject().put("level", level.value).put("message", message).put("stackTrace", stackTrace))
            }
        }
        private lateinit var queue: TransmissionQueue<DataItem>
        private val contextIdCache = ContextIdCache()
        private val dataQueueService = DataQueueService { collectorID, model -> enqueue(collectorID, model) }
        val collectorService = CollectorService(configuration, dataQueueService, contextIdCache)
        private val eventsSubscriber = EventsSubscriber(eventBusService)
        private val gateKeeper = SensorGateKeeper()
        private val activityTracker = ActivityTracker(eventBusService, activityCache, gateKeeper)
        private var collecting = false
        private val pendingContexts = mutableListOf<String>()

        fun open() {
            configuration.set("enableCoordinatesMasking", options.enableCoordinatesMasking)
            configuration.set("enableElementValuesMasking", options.enableElementValuesMasking)
            configuration.set("elementValuesMaskingList", options.elementValuesMaskingList)
            configuration.set("elementValuesDisableMaskingList", options.elementValuesDisableMaskingList)
            startBackendSession()
            queue = TransmissionQueue(configuration.getInt("wupQueueCapacity").takeIf { it > 0 } ?: 1000)
            services.provideTextMaskingService().initialize()
            Log2.instance().addClient(logClient)
            listOf(
                ApplicationMaximizingEventHandler(stateService),
                ApplicationMinimizedEventHandler(stateService),
                FragmentChangedEventHandler(
                    ElementsService(
                        configuration, dataQueueService, contextIdCache,
                        services.provideTextMaskingService(), services.provideCoordinatesMaskingService()
                    )
                ),
                WupInfoEventHandler(clientEventService)
            ).forEach { eventsSubscriber.subscribe(it) }
            application.registerActivityLifecycleCallbacks(activityTracker)
            // The activity handed in at start was created before these callbacks.
            activityCache.get()?.let { activity ->
                android.os.Handler(android.os.Looper.getMainLooper()).post { activityTracker.track(activity) }
            }
            collectorService.registerCollectors(nativeCollectors().filter { collector ->
                options.disabledCollectors.none { it.collectorID == collector.collectorID }
            }.toTypedArray())
            options.externalModulesList.forEach { name ->
                (Class.forName(name).getDeclaredConstructor().newInstance() as Feature).onCreateModule(
                    application, activityCache.get(), configuration, dataQueueService, collectorService,
                    services.provideFocusManager(), contextIdCache, dataQueueService::add
                )
            }
            collectorService.registerCollectors(externalCollectors.toTypedArray())
            collectorService.startAll()
            collectorService.collectStatic()
            synchronized(this) {
                collecting = true
                pendingContexts.forEach { changeContext(it) }
                pendingContexts.clear()
            }
            val rate = configuration.getLong("wupDispatchRate").takeIf { it > 0 } ?: 1000L
            executor.scheduleWithFixedDelay(::upload, rate, rate, TimeUnit.MILLISECONDS)
        }

        fun close() {
            collectorService.stopAll()
            eventsSubscriber.unsubscribeAll()
            application.unregisterActivityLifecycleCallbacks(activityTracker)
            Log2.instance().removeClient(logClient)
            if (collecting) executor.execute(::upload)
            executor.shutdown()
            sensorThread.quitSafely()
        }

        fun pause() {
            collectorService.stopAll()
            executor.execute(::upload)
        }

        fun resume() = collectorService.startAll()

        fun changeCsid(newCsid: String) = executor.execute {
            upload()
            csid = newCsid
            try {
                startBackendSession()
                collectorService.collectStatic()
            } catch (error: Exception) {
                Log2.instance().error("Failed starting a session for the new CSID", error)
            }
        }

        /** A page shown while the session is still starting is reported once it runs. */
        @Synchronized
        fun changeContext(contextName: String) {
            if (!collecting) {
                pendingContexts.add(contextName)
                return
            }
            contextIdCache.next()
            eventBusService.post(ContextChangedEvent(activityCache.get()?.javaClass?.name ?: "", contextName))
        }

        /** Session ids and the backend's configuration come back from a session start. */
        private fun startBackendSession() = sender.sendData(messageFactory.create(DataWupMessageType.START, null, object : ITransmissionResultListener {
            override fun onError(data: String) {}

            override fun onSuccess(data: String, message: Message) {
                val reply = JSONObject(data)
                serverSession.sid = reply.getString("sid")
                serverSession.ott = reply.optString("ott")
                serverSession.sts = reply.optString("sts")
                serverSession.std = reply.optString("std")
                serverSession.agentId = reply.optString("agentId")
                reply.optJSONObject("configuration")?.let { configuration.update(it) }
                logClient.level = ELogLevel.fromValue(configuration.getInt("logLevel"))
                eventBusService.post(BackendConfigurationLoadedEvent())
                eventBusService.post(NewSessionStartedEvent(serverSession.sid))
            }
        }, emptyList()))

        private fun enqueue(collectorID: String, model: BackendModel) {
            queue.offer(DataItem(if (model is StaticCollectionItem) STATIC else collectorID, model.toJSONArray()))
        }

        /** Sends what is queued; a batch the backend did not take goes back on the queue. */
        private fun upload() {
            try {
                val items = generateSequence { queue.poll() }.toList()
                if (items.isNotEmpty()) sender.sendData(messageFactory.create(DataWupMessageType.DATA, null, object : ITransmissionResultListener {
                    override fun onError(data: String) = items.forEach { queue.offer(it) }

                    override fun onSuccess(data: String, message: Message) {
                        serverSession.ott = JSONObject(data).optString("ott", serverSession.ott)
                    }
                }, items))
                val lines = generateSequence { logs.poll() }.toList()
                if (lines.isNotEmpty()) sender.sendData(LogMessage(csid, serverSession.sid, lines))
            } catch (error: Exception) {
                Log2.instance().warning("Upload to the backend failed: $error")
            }
        }

        private fun nativeCollectors(): List<Collector<*>> {
            val buildInfo = BuildInfo()
            val utils = services.provideUtils()
            val hardwareService = HardwareService(application)
            val sensorService = SensorService(application)
            return listOf(
                LibraryVersionCollector(VERSION), SourceCollector("android"), OSCollector(buildInfo), ClientPlatformCollector(buildInfo),
                MainLanguageCollector(Locale()), TimeZoneCollector(TimeZone(), utils), DeviceModelCollector(buildInfo),
                DeviceManufacturerCollector(buildInfo), DeviceHardwareCollector(buildInfo), DeviceProductCollector(buildInfo),
                DeviceFingerprintCollector(buildInfo), DeviceCoresCollector(hardwareService), MemoryCollector(hardwareService),
                DisplayCollector(activityCache), SensorListCollector(sensorService), SimDataCollector(SingleSimService(application)),
                MultiSimDataCollector(MultiSimService(application)), ContextChangeCollector(utils, eventBusService),
                ApplicationEventsCollector(eventBusService, utils), LongPressEventCollector(utils, activityTracker), MouseEventsCollector(),
                AccelerometerCollector(
                    sensorService, android.os.Handler(sensorThread.looper), gateKeeper, SensorHistoryBuffer(100), utils,
                    eventsSubscriber, AccelerometerCollectorSettings(configuration)
                )
            )
        }
    }

    private const val STATIC = "static"
}
