/*
 * Fetches the remote client configuration and keeps the names of enabled features in memory and in
 * SharedPreferences. Construction seeds the list from the stored set, so isFeatureEnabled answers
 * from the last saved result before getFeatureFlags has run. A successful, parseable response
 * replaces both the list and the stored set. A failed request or a parse error leaves both
 * unchanged.
 */
package nz.co.dorrifen.one.core.featureflags.internal.mf8

import android.content.SharedPreferences
import androidx.core.content.edit
import app.networking.Endpoint as EndpointDefinition
import featureflags2.RemoteFeatureFlag
import kotlinx.serialization.json.Json
import nz.co.dorrifen.core.networking.EndpointType
import nz.co.dorrifen.core.networking.NetworkAdapter
import nz.co.dorrifen.core.networking.NetworkResult
import nz.co.dorrifen.core.networking.RequestBody
import nz.co.dorrifen.one.core.featureflags.FeatureFlag

internal class Mf8FeatureFlagsRepository(
    private val networkAdapter: NetworkAdapter,
    private val json: Json,
    private val sharedPreferences: SharedPreferences
) {
    /**
     * Starts from the set saved by the last successful fetch, or empty when none is stored.
     */
    private var enabledFeatures = sharedPreferences.getStringSet("featuresEnabledRemotely", setOf()).orEmpty().toList()

    private fun Mf8ClientConfigurationDto.Feature.toFeatureFlag() = RemoteFeatureFlag(name, enable)

    suspend fun getFeatureFlags() {
        val endpoint = EndpointDefinition(
            "/mfp/api/adapters/clientConfigurationAdapter/GET_Configuration",
            EndpointType.MF8,
            requiresAuthentication = false
        )

        val response = networkAdapter.execute(endpoint, RequestBody.Request(mapOf("params" to listOf("[ ]"))))

        if (response is NetworkResult.Success) {
            try {
                val responseDto = json.decodeFromString(Mf8ClientConfigurationDto.serializer(), response.body)

                // Keeps only the names of entries reported enabled; for example, A(true) and
                // B(false) give [A].
                enabledFeatures = responseDto.features
                    .map { it.toFeatureFlag() }
                    .filter { it.enabled }
                    .map { it.name }

                // Persisted under the same key read at construction, so the next instance starts
                // from this list.
                sharedPreferences.edit {
                    putStringSet("featuresEnabledRemotely", enabledFeatures.toSet())
                }
            } catch (e: Exception) {
                // failed to parse response - ignore and leave enabledFeatures unchanged
            }
        }

    }

    /**
     * Any key absent from the remote list counts as disabled.
     */
    fun isFeatureEnabled(featureFlag: FeatureFlag): Boolean = enabledFeatures.contains(featureFlag.key)
}
