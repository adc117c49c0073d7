/*
 * Opens the walkthrough screen in the app rather than a web page. getViewType names
 * WalkthroughFragment as a class destination.
 */
package nz.co.dorrifen.one.features.more

import nz.co.dorrifen.one.features.AbstractFeature
import nz.co.dorrifen.one.ui.walkthrough.WalkthroughSource
import banking.navigation.DestinationParameters
import app.features.ClassDestination
import app.features.ViewInstance
import app.features.ViewInstanceNative
import app.features.ViewType
import app.ui.walkthrough.WalkthroughFragment

class WhatsNewFeature : AbstractFeature() {
    override fun getViewType(): ViewType = destination

    private val destination = ClassDestination(WalkthroughFragment::class.java)

    /**
     * This ignores destinationParameters, even when they are null, and builds a new fragment on
     * each call, marked with the MENU source.
     */
    override fun createView(destinationParameters: DestinationParameters?): ViewInstance =
            ViewInstanceNative(WalkthroughFragment.newInstance(WalkthroughSource.MENU))
}
