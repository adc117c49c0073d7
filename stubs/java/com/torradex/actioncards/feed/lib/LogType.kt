// Stand-in for the action-card SDK's log kinds, each with its android.util.Log priority.
package com.torradex.actioncards.feed.lib

enum class LogType(val priority: Int) {
    DEBUG(android.util.Log.DEBUG),
    INFO(android.util.Log.INFO),
    WARNING(android.util.Log.WARN),
    ERROR(android.util.Log.ERROR),
}
