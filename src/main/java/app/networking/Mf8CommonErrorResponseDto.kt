/*
 * Error response body with error strings, a logout flag and an optional status reason that
 * defaults to null.
 */
package app.networking

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("nz.co.dorrifen.core.networking.Mf8CommonErrorResponseDto")
data class Mf8CommonErrorResponseDto(
    val logout: Boolean,
    val errors: List<String>,
    val statusReason: String? = null
)
