/*
 * Wires the Compose collectors to shared masking and settings services. Construction builds one
 * SdkUtils, one initialized TextMaskingService, one TouchSettings and one
 * CoordinatesMaskingService from the configuration. It then registers four collectors with the
 * collector service, each given the same event bus wrapper and whichever of those services it
 * needs. Registration happens in the constructor, so creating the object is what makes the
 * collectors known to the service.
 */
package com.meltatec.android.jetpackcomposesdk

import android.app.Activity
import android.app.Application
import com.meltatec.android.commonsdk.backend.BackendModel
import com.meltatec.android.commonsdk.collection.DataQueueService
import com.meltatec.android.commonsdk.collection.collectors.Collector
import com.meltatec.android.jetpackcomposesdk.collection.collectors.elements.ComposeElementEventsCollector
import com.meltatec.android.jetpackcomposesdk.collection.collectors.elements.ComposeElementsCollector
import com.meltatec.android.jetpackcomposesdk.collection.collectors.key.ComposeKeyEventsCollector
import com.meltatec.android.jetpackcomposesdk.collection.collectors.touch.ComposeTouchEventCollector
import com.meltatec.android.jetpackcomposesdk.events.EventBusWrapper
import c8.CollectorService
import touchevents.TouchSettings
import focus.FocusManager
import configuration.ConfigurationRepository
import utils.SdkUtils
import l8.ContextIdCache
import masking.CoordinatesMaskingService
import masking.TextMaskingService

internal class SystemBootstrapper(
    private val application: Application,
    private val activity: Activity?,
    private val configuration: ConfigurationRepository,
    private val dataQueueService: DataQueueService,
    private val collectorService: CollectorService,
    private val callback: (String, BackendModel) -> Unit,
    private val eventBusWrapper: EventBusWrapper,
    private val focusManager: FocusManager,
    private val contextIDCache: ContextIdCache
) {

    private val utils = SdkUtils()
    /**
     * initialize() runs while the field is set up, so every collector receives a masking service
     * that is already initialized.
     */
    private val textMaskingService: TextMaskingService =
        TextMaskingService(configuration, utils).apply {
            initialize()
        }
    private val touchSettings = TouchSettings(configuration)
    private val coordinatesMaskingService = CoordinatesMaskingService(configuration)

    /**
     * Property initializers and init blocks run in source order, so this block must stay below the
     * service fields or the collectors would be built with unset services.
     */
    init {
        loadCollectors()
    }

    private fun loadCollectors() {
        collectorService.registerCollectors(arrayOf<Collector<*>>(
            ComposeElementsCollector(textMaskingService, eventBusWrapper, coordinatesMaskingService),
            ComposeElementEventsCollector(textMaskingService, eventBusWrapper, focusManager),
            ComposeTouchEventCollector(eventBusWrapper, utils, touchSettings, coordinatesMaskingService),
            ComposeKeyEventsCollector(eventBusWrapper, textMaskingService)
        ))
    }
}
