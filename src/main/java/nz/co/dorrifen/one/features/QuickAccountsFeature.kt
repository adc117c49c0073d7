/*
 * Routes quick accounts to QuickAccountsFragment; the class destination is built once per feature
 * instance and reused by getViewType.
 */
package nz.co.dorrifen.one.features

import app.features.ClassDestination
import app.features.ViewType
import nz.co.dorrifen.one.ui.quickaccess.screens.QuickAccountsFragment

class QuickAccountsFeature : AbstractFeature() {

    private val destination = ClassDestination(QuickAccountsFragment::class.java) as ViewType

    override fun getViewType(): ViewType {
        return destination
    }
}
