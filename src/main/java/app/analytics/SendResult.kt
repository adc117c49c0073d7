/*
 * Outcome of one send attempt, as folded by AnalyticsRepository.aggregate.
 */
package app.analytics

sealed class SendResult {
    class Success : SendResult()
    class Retry : SendResult()
    class Failure : SendResult()
    class Skipped : SendResult()
}
