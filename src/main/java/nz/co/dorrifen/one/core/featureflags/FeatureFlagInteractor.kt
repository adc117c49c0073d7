package nz.co.dorrifen.one.core.featureflags

import android.content.SharedPreferences
import featureflags.FeatureFlagChecker
import featureflags.FeatureFlagSource
import kotlinx.serialization.json.Json
import nz.co.dorrifen.core.networking.NetworkAdapter
import nz.co.dorrifen.one.core.featureflags.internal.mf8.Mf8FeatureFlagsRepository

/**
 * The app's feature flags: those the client configuration last listed as enabled (kept across
 * starts), refreshed from the bank on request.
 */
class FeatureFlagInteractor internal constructor(
    private val repository: Mf8FeatureFlagsRepository,
) : FeatureFlagChecker, FeatureFlagSource {

    override fun isEnabled(flag: FeatureFlag): Boolean = repository.isFeatureEnabled(flag)

    override suspend fun refreshFlags() = repository.getFeatureFlags()

    companion object {
        @JvmStatic
        fun create(networkAdapter: NetworkAdapter, preferences: SharedPreferences): FeatureFlagInteractor =
            FeatureFlagInteractor(Mf8FeatureFlagsRepository(networkAdapter, Json { ignoreUnknownKeys = true }, preferences))
    }
}
