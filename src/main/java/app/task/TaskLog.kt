/*
 * Task logging helpers: messages go at FINE to TaskRunner's logger, padded to 22 characters;
 * formatDuration rounds nanoseconds to µs, ms or s, right-aligned in 6 characters.
 */
package app.task

import java.util.logging.Logger

private fun logInternal(task: Task, queue: TaskQueue, message: String) {
    val logger: Logger = TaskRunner.logger
    logger.fine("${queue.name} ${String.format("%-22s", message)}: ${task.name}")
}

fun Task.log(queue: TaskQueue, message: String): Unit {
    logInternal(this, queue, message)
}

fun formatDuration(ns: Long): String {
    // E.g. 1_500_000 ns gives 2 ms; negatives round away from zero.
    val s = when {
        ns <= -999_500_000L -> "${(ns - 500_000_000) / 1_000_000_000} s "
        ns <= -999_500L -> "${(ns - 500_000) / 1_000_000} ms"
        ns <= 0 -> "${(ns - 500) / 1_000} µs"
        ns < 999_500L -> "${(ns + 500) / 1_000} µs"
        ns < 999_500_000L -> "${(ns + 500_000) / 1_000_000} ms"
        else -> "${(ns + 500_000_000) / 1_000_000_000} s "
    }
    return String.format("%6s", s)
}
