/*
 * Adapts the logging library's callback for SDK subclasses: each incoming message has its level
 * converted by LogLevelMapper and is passed on to onDispatchLog.
 */
package com.meltatec.client.android.sdk.contract

import com.meltatec.android.commonsdk.logging.ELogLevel
import com.meltatec.client.android.sdk.techicalServices.mappers.LogLevelMapper
import logging.LogClient

abstract class LogClientEx : LogClient() {
    override fun onLogMessage(level: ELogLevel, message: String, stackTrace: String, extra: String?) {
        onDispatchLog(LogLevelMapper.revert(level),message, stackTrace,extra)
    }
    abstract fun onDispatchLog(logLevel: LogLevel,message: String, stacktrace: String, extra: String?)
}
