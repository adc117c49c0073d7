/*
 * Wraps a customer identifier as an analytics variable reported under key "acid".
 */
package app.analytics2

import app.analytics.AnalyticsVariable

data class AnalyticsCustomerId(override val value: String) : AnalyticsVariable {
  override val key: String = "acid"

  override fun toString(): String = "AnalyticsCustomerIdVariable(value=$value)"
}
