/*
 * Serializable shape of the client configuration response: a list of named features, each with an
 * enable flag.
 */
package nz.co.dorrifen.one.core.featureflags.internal.mf8

import kotlinx.serialization.Serializable

@Serializable
internal data class Mf8ClientConfigurationDto(val features: List<Feature>) {
    @Serializable
    internal data class Feature(
        val name: String,
        val enable: Boolean
    )
}
