/*
 * Pairs a badge's notification count with its content description string.
 */
package accounts

data class NotificationBadgeStatus(val notificationCount: Int, val contentDescription: String)
