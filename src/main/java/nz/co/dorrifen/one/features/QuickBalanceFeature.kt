/*
 * Offers quick balance before login, through the QuickAccessFragment class imported under the
 * alias QuickBalanceFragment.
 */
package nz.co.dorrifen.one.features

import app.features.ClassDestination
import app.features.ViewType
import quickaccess.QuickAccessFragment as QuickBalanceFragment
import nz.co.dorrifen.one.AppState

class QuickBalanceFeature(private val appState: AppState) : AbstractFeature() {
    override fun isEnabled(): Boolean {
        // Both conditions must hold: logging in disables the feature even when quick balance is
        // available.
        return !appState.isLoggedIn && appState.isQuickBalanceAvailable
    }

    private val destination = ClassDestination(QuickBalanceFragment::class.java) as ViewType

    override fun getViewType(): ViewType {
        return destination
    }
}
