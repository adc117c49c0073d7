package app.privanix

import app.notifications.PrivaNixNotification

/**
 * Sealed, so a when over these cases is exhaustive. Only Success carries notifications.
 */
sealed class PrivaNixResult {
  object Idle : PrivaNixResult()
  data class Success(val privaNixNotifications: List<PrivaNixNotification>) : PrivaNixResult()
}
