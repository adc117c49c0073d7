/*
 * Holds one customer identifier as an immutable value with generated equality and copy.
 */
package nz.co.dorrifen.one.data_bridge.models

data class CustomerDataDTO(
  val customerId: String
)
