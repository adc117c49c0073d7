/*
 * Writes SDK log lines under the fixed tag AACSDK. The shared loggingLevel decides how many of the
 * three text parts are joined. The public helpers only map their arguments onto those parts and a
 * priority.
 */
package com.torradex.actioncards.feed.lib

class Logger {
    companion object {

        /**
         * A value of 0, or any value above 3, silences all logging, and the setting is global
         * across callers.
         */
        var loggingLevel:Int = 0

        @JvmStatic
        private fun printLog(message: String, detail: String, moreDetails:String, type:LogType) {
            var logString = ""

            // At level 2, message "A" and detail "B" give "A B"; level 1 drops both detail parts.
            when (loggingLevel) {
                1 -> logString = "$message"
                2 -> logString = "${if (message.isNotEmpty()) "$message " else ""}$detail"
                3 -> logString = "${if (message.isNotEmpty()) "$message " else ""}${if (detail.isNotEmpty()) "$detail " else ""}$moreDetails"
                else -> return
            }

            if (logString.isEmpty() || logString.isBlank()) return
            android.util.Log.println(type.priority, "AACSDK", logString)
        }

        @JvmStatic
        fun debug(moreDetails: String = "", message: String = "", detail: String = "") {
            printLog(message, detail, moreDetails, LogType.DEBUG)
        }

        @JvmStatic
        fun error(e: Throwable?, msg: String = "") {
            printLog("", "", e?.message ?: msg, LogType.ERROR)
        }

        @JvmStatic
        fun info(levelThreeMessage: String, message: String = "", detail: String = "") {
            printLog(message, detail, levelThreeMessage, LogType.INFO)
        }

        @JvmStatic
        fun warn(levelThreeMessage: String, message: String = "", detail: String = "") {
            printLog(message, detail, levelThreeMessage, LogType.WARNING)
        }

    }
}
