/*
 * Routes quick transfer to QuickTransferFragment through a class destination created once with the
 * feature and returned on every call.
 */
package nz.co.dorrifen.one.features

import app.features.ClassDestination
import app.features.ViewType
import nz.co.dorrifen.one.ui.quickaccess.screens.QuickTransferFragment

class QuickTransferFeature() : AbstractFeature() {

    private val destination = ClassDestination(QuickTransferFragment::class.java) as ViewType

    override fun getViewType(): ViewType {
        return destination

    }
}
