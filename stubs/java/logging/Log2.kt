// Stand-in for the behaviour SDK's logger: to logcat, and to the log clients at or above their level.
package logging

import android.util.Log
import com.meltatec.android.commonsdk.logging.ELogLevel
import java.util.concurrent.CopyOnWriteArrayList

class Log2 private constructor() {
    private val clients = CopyOnWriteArrayList<LogClient>()

    fun addClient(client: LogClient) = clients.add(client)

    fun removeClient(client: LogClient) = clients.remove(client)

    fun debug(message: String) = log(ELogLevel.DEBUG, message, null)

    fun info(message: String) = log(ELogLevel.INFO, message, null)

    fun warning(message: String) = log(ELogLevel.WARNING, message, null)

    fun error(message: String, error: Throwable? = null) = log(ELogLevel.ERROR, message, error)

    private fun log(level: ELogLevel, message: String, error: Throwable?) {
        Log.println(level.value / 10 + 2, "MeltaTec", message)
        val stackTrace = error?.let { Log.getStackTraceString(it) } ?: ""
        clients.filter { it.level.isAtMost(level) }.forEach { it.onLogMessage(level, message, stackTrace, null) }
    }

    companion object {
        private val instance = Log2()

        @JvmStatic
        fun instance() = instance
    }
}

/** Receives the SDK's log messages from its level up. */
abstract class LogClient {
    @Volatile
    var level = ELogLevel.ERROR

    abstract fun onLogMessage(level: ELogLevel, message: String, stackTrace: String, extra: String?)
}
