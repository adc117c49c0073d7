/*
 * Turns application records supplied by a subclass into queued DeviceApplicationModel entries,
 * each stamped with the cached context id, the current event id and the wall-clock time.
 * Subclasses implement onStart and pass records to onCollectedData. start refuses a second start
 * and sets the started flag only after onStart has returned, while stop just clears the flag.
 */
package com.meltatec.client.android.sdk.contract.externalCollectors.continuousCollectors.deviceApplications

import com.meltatec.android.commonsdk.collection.CollectorID
import com.meltatec.android.commonsdk.collection.ConfigKeys
import com.meltatec.client.android.sdk.collection.collectors.application.DeviceApplicationModel
import com.meltatec.client.android.sdk.contract.externalCollectors.ContinuousCollectorEx
import com.meltatec.client.android.sdk.core.exceptions.InvalidOperationException
import logging.Log2

abstract class DeviceApplicationsCollectorEx : ContinuousCollectorEx<DeviceApplicationModelEx>() {
    override val collectorID: CollectorID = CollectorID.DeviceApplications
    override val friendlyName: String = "deviceApplications"
    override val configKey: ConfigKeys = ConfigKeys.enableDeviceApplicationsCollection
    override fun onCollectedData(collectionItem: DeviceApplicationModelEx) {
        // The event id is read before the context id
        val eventId = currentEventId
        addToQueue(
            DeviceApplicationModel(
                contextIDCache.get(),
                eventId,
                System.currentTimeMillis(),
                collectionItem.applicationName,
                collectionItem.packageName,
                collectionItem.applicationInstallationState,
                collectionItem.permissions,
                collectionItem.firstInstallTime
            )
        )
    }
    override fun start() {
        if (isStarted) {
            Log2.instance().info("Applications collector is already started. Aborting the start operation.")
            throw InvalidOperationException("Applications Events collector is already started. Aborting the start operation.")
        }

        onStart()

        // Set after onStart, so if onStart throws, the collector stays unstarted and start can be
        // called again.
        isStarted = true
    }
    override fun stop() {
        // Only the flag is cleared here; no hook is called.
        isStarted = false

    }
}
