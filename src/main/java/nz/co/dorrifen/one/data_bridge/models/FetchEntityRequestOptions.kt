/*
 * Carries an optional filter string and type string, either of which may be null.
 */
package nz.co.dorrifen.one.data_bridge.models

data class FetchEntityRequestOptions(
  val filter: String?,
  val type: String?
)
