/*
 * Adds a suspending refreshFlags to the synchronous isEnabled lookup.
 */
package featureflags

import nz.co.dorrifen.one.core.featureflags.FeatureFlag

interface FeatureFlagSource {

    fun isEnabled(flag: FeatureFlag): Boolean

    suspend fun refreshFlags()

}
