/*
 * Turns Wi-Fi details supplied from outside into queued WifiInfoModel records, using the same
 * isStarted start/stop guard as the other continuous collectors. onCollectedData replaces the SSID
 * with a truncated hash whose length comes from the ssidTruncationLength setting. It then enqueues
 * that hash with the BSSID and IP exactly as given, plus the cached context ID, the current event
 * ID and the wall-clock time.
 */
package com.meltatec.client.android.sdk.contract.externalCollectors.continuousCollectors.wifiInfo

import com.meltatec.android.commonsdk.collection.CollectorID
import com.meltatec.android.commonsdk.collection.ConfigKeys
import com.meltatec.client.android.sdk.collection.collectors.wifi.WifiInfoModel
import com.meltatec.client.android.sdk.contract.externalCollectors.ContinuousCollectorEx
import com.meltatec.client.android.sdk.core.exceptions.InvalidOperationException
import com.meltatec.client.android.sdk.di.getSdkInjector
import locator.SdkServiceLocator
import logging.Log2

abstract class WifiInfoCollectorEx : ContinuousCollectorEx<WifiInfoModelEx>() {

    override val configKey = ConfigKeys.isWifiInfoEvents
    override val collectorID = CollectorID.WifiInfo
    override val friendlyName = "wifiInfo"

    override fun start() {
        // A second start while running is logged and rejected before onStart is called.
        if (isStarted) {
            val errorMessage = "Wifi Info collector is already started. Aborting the start operation."
            Log2.instance().error(errorMessage)
            throw InvalidOperationException(errorMessage)
        }
        onStart()
        isStarted = true
    }

    override fun stop() {
        isStarted = false
    }

    override fun onCollectedData(collectionItem: WifiInfoModelEx) {
        val config = SdkServiceLocator.getInstance().provideConfigurationRepository()
        // The hash service comes from getSdkInjector, while the configuration repository comes
        // from SdkServiceLocator.
        val hashService = getSdkInjector().provideHashService()
        val currentEventId = this.currentEventId
        // The length is read on every event, so each record uses whatever value the repository
        // returns at that moment.
        val truncationLength = config.getInt("ssidTruncationLength")
        // A null SSID is hashed as an empty string, so the record always gets a hash value and
        // never the raw SSID.
        val truncatedHash = hashService.getTruncatedHash(collectionItem.ssid ?: "", truncationLength)
        addToQueue(
                WifiInfoModel(
                        contextIDCache.get(),
                        currentEventId,
                        System.currentTimeMillis(),
                        truncatedHash,
                        collectionItem.bssid,
                        collectionItem.ip
                )
        )
    }
}
