/*
 * Keeps the feature toggles and the server date in memory, serves them synchronously and refreshes
 * them in the background from the repository. Until a fetch succeeds, every feature has a default
 * toggle and the server date is null. A successful fetch replaces both, and a failed one keeps the
 * earlier values. Reads made right after fetchFeatureToggles may still see the old values, because
 * the fetch runs on the provider's dispatcher.
 */
package nz.co.dorrifen.one.clientconfiguration

import clientconfig.ClientConfigurationProvider
import clientconfig.ClientConfigurationRepository
import dispatchers.DispatcherProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import nz.co.dorrifen.one.clientconfiguration.dto.ClientConfigurationDTO
import nz.co.dorrifen.one.clientconfiguration.model.FeatureToggle
import nz.co.dorrifen.one.clientconfiguration.model.FeatureToggle.Feature
import org.threeten.bp.ZonedDateTime
import repository.RepositoryResult

class ClientConfigurationManager(
    private val repository: ClientConfigurationRepository,
    dispatcherProvider: DispatcherProvider,
) : ClientConfigurationProvider {
  /**
   * SupervisorJob keeps the scope alive if one fetch throws, so later fetches can still launch.
   */
  private val scope = CoroutineScope(SupervisorJob() + dispatcherProvider.getDispatcher())
  private var serverDate: ZonedDateTime? = null
  /**
   * Holds one toggle per Feature constant, built from the feature alone, so lookups work before
   * any fetch.
   */
  private var toggles: List<FeatureToggle> = Feature.values().map { FeatureToggle(it) }
  private val serverDateLazy: ZonedDateTime? get() = serverDate

  private fun mapFeatures(features: List<ClientConfigurationDTO.Feature>): List<FeatureToggle> {
    // Entries that lack a name or an enable value are dropped.
    val filteredFeatures = features.filter { it.name != null && it.enable != null }

    // For [{name = A's featureName, enable = true}, {name = null}], feature A gets true and every
    // other feature gets null. Unknown names are ignored, and for duplicate names the first entry
    // wins.
    return Feature.values().map {
      FeatureToggle(
          it,
          filteredFeatures.firstOrNull { item -> item.name == it.featureName }?.enable
      )
    }
  }

  override fun getFeatureToggle(feature: Feature): FeatureToggle {
    // Every list stored in toggles maps all Feature values, so first always finds a match.
    return toggles.first { it.feature == feature }
  }

  override fun fetchFeatureToggles() {
    scope.launch {
      when (val response = repository.getClientConfiguration()) {
        is RepositoryResult.Success -> {
          toggles = mapFeatures(response.value.features)
          serverDate = response.value.serverDate
        }
        is RepositoryResult.Failure -> {
          // A failed fetch leaves the current toggles unchanged.
        }
      }
    }
  }

  override fun getServerDate2(): ZonedDateTime? {
    // Returns null until the first successful fetch.
    return serverDateLazy
  }
}
