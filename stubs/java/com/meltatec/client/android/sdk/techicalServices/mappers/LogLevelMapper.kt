// Stand-in for the behaviour SDK's log level mapping to the host's levels.
package com.meltatec.client.android.sdk.techicalServices.mappers

import com.meltatec.android.commonsdk.logging.ELogLevel
import com.meltatec.client.android.sdk.contract.LogLevel

object LogLevelMapper {
    fun revert(level: ELogLevel) = when (level) {
        ELogLevel.TRACE -> LogLevel.VERBOSE
        ELogLevel.DEBUG -> LogLevel.DEBUG
        ELogLevel.INFO -> LogLevel.INFO
        ELogLevel.WARNING -> LogLevel.WARNING
        ELogLevel.ERROR -> LogLevel.ERROR
        ELogLevel.CRITICAL -> LogLevel.CRITICAL
        ELogLevel.OFF -> LogLevel.OFF
    }
}
