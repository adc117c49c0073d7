package app.features

import nz.co.dorrifen.one.features.AbstractFeature
import nz.co.dorrifen.one.features.MenuItemFeature
import nz.co.dorrifen.one.features.MenuScreen
import kotlin.reflect.KClass

class FeatureManager {
    private val features = mutableListOf<AbstractFeature>()

    /**
     * Matches the exact runtime class, not subclasses; throws NoSuchElementException if none was
     * added.
     */
    fun findFeature(featureClass: KClass<out AbstractFeature>): AbstractFeature
        = features.first {
        it::class == featureClass }

    /**
     * Keeps insertion order; includes only enabled items whose menu equals parentMenu.
     */
    fun getMenuItems(parentMenu: MenuScreen): List<MenuItemFeature> =
            features.filter { feature ->
                        feature is MenuItemFeature && feature.getMenu() == parentMenu && feature.isEnabled() }
                    .map { it as MenuItemFeature }
                    .toList()

    /**
     * Counts enabled MORE menu items that show a badge.
     */
    fun countMoreItems(): Int = getMenuItems(MenuScreen.MORE).filter { it.showsBadge() }.size


    fun addFeatures(features: Set<AbstractFeature>) {
        this.features += features
    }

}
