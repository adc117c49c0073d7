package com.meltatec.client.android.sdk.contract.externalCollectors.continuousCollectors.callInfo

import com.meltatec.client.android.sdk.collection.collectors.callInfo.CallState

/**
 * Models call info at a time to be published
 */
data class CallInfoModelEx(val state: CallState)
