/*
 * Holds the deep link URL nested inside the decoded push payload.
 */
package nz.co.dorrifen.one.push_notification

import kotlinx.serialization.Serializable

@Serializable
data class Detail(val url: String)
