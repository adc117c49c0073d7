/*
 * Keeps features in a list and serves lookups by exact runtime class and by menu screen; lookups
 * see only what addFeatures has already appended.
 */
package app.features

import nz.co.dorrifen.one.features.AbstractFeature
import nz.co.dorrifen.one.features.FeatureModel
import nz.co.dorrifen.one.features.MenuScreen
import kotlin.reflect.KClass

class FeatureManager {
    private val features = mutableListOf<AbstractFeature>()

    /**
     * Throws NoSuchElementException if none matches; subclasses never match.
     */
    fun findFeature(featureClass: KClass<out AbstractFeature>): AbstractFeature
        = features.first {
        it::class == featureClass }

    fun getMenuItems(parentMenu: MenuScreen): List<FeatureModel> =
            features.filter { feature ->
                        feature is FeatureModel && feature.getMenuScreen() == parentMenu && feature.isEnabled() }
                    .map { it as FeatureModel }
                    .toList()

    /**
     * Counts enabled MORE-screen items with a badge.
     */
    fun countMoreItems(): Int = getMenuItems(MenuScreen.MORE).filter { it.hasBadge() }.size


    fun addFeatures(features: Set<AbstractFeature>) {
        this.features += features
    }

}
