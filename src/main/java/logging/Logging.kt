package logging

import app.logging.AppLogger

/**
 * Kotlin's short form of the app's debug log.
 */
fun logDebug(tag: String, message: String) = AppLogger.logDebug(tag, message)
