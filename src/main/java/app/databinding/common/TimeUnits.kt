/*
 * Converts seconds to Long milliseconds (3 gives 3000); 1000L avoids Int overflow.
 */
package app.databinding.common

fun Int.secondsToMillis(): Long = this * 1000L
