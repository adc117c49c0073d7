/*
 * Ranks log severities by number for comparison.
 */
package com.meltatec.android.commonsdk.logging

enum class ELogLevel(val value: Int) {
    TRACE(10),
    DEBUG(TRACE.value),
    INFO(20),
    WARNING(30),
    ERROR(40),
    CRITICAL(50),
    OFF(80);

    companion object {
        /**
         * Returns the first match, so 10 gives TRACE and never DEBUG, and unmatched numbers give
         * ERROR.
         */
        fun fromValue(value: Int) =
            values().firstOrNull { it.value == value } ?: ERROR
    }

    fun isAtMost(other: ELogLevel) = this.value <= other.value
}
