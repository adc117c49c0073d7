/*
 * Pairs an entity name with fetch options that may be null.
 */
package nz.co.dorrifen.one.data_bridge.models

data class FetchDataEntityRequest(
  val entityName: String,
  val options: FetchEntityRequestOptions?
)
