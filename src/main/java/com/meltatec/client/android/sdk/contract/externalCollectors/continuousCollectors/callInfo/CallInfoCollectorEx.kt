/*
 * Converts call states reported by a subclass into CallInfoModel records on the publishing queue,
 * using the same started-flag lifecycle as the other continuous collectors. start requires the
 * collector to be stopped, and stop does nothing beyond clearing the flag.
 */
package com.meltatec.client.android.sdk.contract.externalCollectors.continuousCollectors.callInfo

import com.meltatec.android.commonsdk.collection.CollectorID
import com.meltatec.android.commonsdk.collection.ConfigKeys
import com.meltatec.client.android.sdk.collection.collectors.callInfo.CallInfoModel
import com.meltatec.client.android.sdk.contract.externalCollectors.ContinuousCollectorEx
import com.meltatec.client.android.sdk.core.exceptions.InvalidOperationException
import logging.Log2

/**
 * This collector creates events for reported telephone call states.
 * Each reported state is queued together with the current context id and event id.
 */
abstract class CallInfoCollectorEx : ContinuousCollectorEx<CallInfoModelEx>() {

    override fun start() {
        if(isStarted){
            Log2.instance().info("Call Info collector is already started. Aborting the start operation.")
            throw InvalidOperationException("Call Info collector is already started. Aborting the start operation.")
        }
        onStart()

        // The flag is set only after onStart returns, so an onStart that throws leaves the
        // collector stopped.
        isStarted = true
    }

    override fun stop() {
        // stop undoes nothing that onStart did; it only makes the next start call legal again.
        isStarted = false
    }

    override fun onCollectedData(collectionItem: CallInfoModelEx) {
        val eventId = currentEventId
        // Only the call state comes from the reported item; the context id, the event id and the
        // queuing time are added here.
        addToQueue(CallInfoModel(contextIDCache.get(), eventId, System.currentTimeMillis(),  collectionItem.state))
    }

    override val configKey: ConfigKeys get() {
        return ConfigKeys.isCallInfo
    }

    override val collectorID: CollectorID get() {
        return CollectorID.CallInfo
    }

    override val friendlyName: String get() {
        return "call_info"
    }

}
