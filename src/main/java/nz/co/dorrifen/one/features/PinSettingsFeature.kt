/*
 * Points PIN settings navigation at PinSettingsFragment through a class destination created once
 * per feature instance.
 */
package nz.co.dorrifen.one.features

import app.features.ClassDestination
import app.features.ViewType
import pinsettings.PinSettingsFragment

class PinSettingsFeature : AbstractFeature() {

    private val destination = ClassDestination(PinSettingsFragment::class.java) as ViewType

    override fun getViewType(): ViewType {
        return destination
    }
}
