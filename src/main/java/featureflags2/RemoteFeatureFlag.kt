/*
 * Holds a feature flag's name and whether it is switched on.
 */
package featureflags2

data class RemoteFeatureFlag(
    val name: String,
    val enabled: Boolean
)
