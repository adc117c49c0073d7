package app.features

import nz.co.dorrifen.one.features.AbstractFeature

/**
 * Registers the features in the feature manager, only once.
 */
class FeatureRegistrar(
    private val featuresManager: FeatureManager,
    private val features: Set<@JvmSuppressWildcards AbstractFeature>
) {

    private var registered = false

    fun register() {
        // Later calls return here, so the manager never receives the same set twice.
        if (registered) return
        registered = true
        featuresManager.addFeatures(features)
    }
}
