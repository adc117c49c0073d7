/*
 * Routes quick access settings to QuickAccessSettingsFragment through a single class destination
 * created with the feature instance.
 */
package nz.co.dorrifen.one.features

import app.features.ClassDestination
import app.features.ViewType
import al.QuickAccessSettingsFragment

class QuickAccessSettingsFeature : AbstractFeature() {

    private val destination = ClassDestination(QuickAccessSettingsFragment::class.java) as ViewType

    override fun getViewType(): ViewType {
        return destination
    }
}
