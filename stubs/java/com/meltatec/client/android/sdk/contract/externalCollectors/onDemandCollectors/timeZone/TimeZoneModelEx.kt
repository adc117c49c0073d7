// Stand-in for the behaviour SDK's input from the host for the time zone collector.
package com.meltatec.client.android.sdk.contract.externalCollectors.onDemandCollectors.timeZone

data class TimeZoneModelEx(val timezoneOffset: Int)
