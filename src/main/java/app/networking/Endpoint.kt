/*
 * Describes an endpoint by path and type; authentication is required unless turned off.
 */
package app.networking

import nz.co.dorrifen.core.networking.EndpointType

data class Endpoint(
    val path: String,
    val type: EndpointType,
    val requiresAuthentication: Boolean = true
)
