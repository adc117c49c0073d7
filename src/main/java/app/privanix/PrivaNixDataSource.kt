/*
 * Defines suspending notification fetching and non-suspending dismissal by payment id.
 */
package app.privanix

interface PrivaNixDataSource {
  suspend fun fetchNotifications(): PrivaNixResult
  fun dismissNotification(paymentId: String)
}
