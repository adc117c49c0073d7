/*
 * Opens the fingerprint settings screen as a native fragment, created fresh on each createView
 * through the base class.
 */
package nz.co.dorrifen.one.features

import app.features.ClassDestination
import app.features.ViewType
import nz.co.dorrifen.one.ui.settings.fingerprint.FingerprintSettingsFragment

class FingerprintSettingsFeature : AbstractFeature() {
    override fun getViewType(): ViewType = ClassDestination(FingerprintSettingsFragment::class.java)
}
