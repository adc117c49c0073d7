/*
 * Holds the request and response times, the classified type and optional error text for one WUP
 * exchange.
 */
package com.meltatec.client.android.sdk.contract.events.wupInfoEvent

import java.util.Date

data class BCWupInfoEvent(
    var timeBeforeRequest: Date,
    var timeAfterResponse: Date,
    var type: BCWupInfoType,
    var error: String?
)
