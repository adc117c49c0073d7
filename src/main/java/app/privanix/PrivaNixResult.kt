/*
 * Models a notification fetch as Idle, carrying no data, or Success, carrying notifications.
 */
package app.privanix

import models.OnlineEftposNotification

sealed class PrivaNixResult {
  object Idle : PrivaNixResult()
  data class Success(val privaNixNotifications: List<OnlineEftposNotification>) : PrivaNixResult()
}
