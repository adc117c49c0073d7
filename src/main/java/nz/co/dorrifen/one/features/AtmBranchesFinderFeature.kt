/*
 * Describes the branch and ATM finder entry on the find-and-contact-us menu screen, which opens
 * ATMLocatorFragment natively through the base createView. Its menu data is fixed: category 4,
 * position 1, an icon and an analytics event. It inherits the default enabled state.
 */
package nz.co.dorrifen.one.features

import analytics.AnalyticsEvent
import app.features.ClassDestination
import app.features.ViewType
import app.resources.DrawableRes
import nz.co.dorrifen.one.ui.findandcontactus.atmfinder.ATMLocatorFragment

class AtmBranchesFinderFeature : AbstractFeature(), FeatureModel {
    override fun getViewType(): ViewType = ClassDestination(ATMLocatorFragment::class.java)

    private var highlighted = false
    private var pinned = false

    private val trackingEvent = AnalyticsEvent.Named(eventID = "menu-findUsBranchATM")

    override fun getTrackingEvent(): AnalyticsEvent.Named {
        return trackingEvent
    }

    private val title: String = "Find a branch or ATM"

    override fun getPosition(): Int {
        return 1
    }

    private val iconRes = DrawableRes.iconAtmFinder

    override fun getIcon(): Int? {
        return iconRes
    }

    override fun getName(): String? {
        return title
    }

    /**
     * Both this and isHighlighted return false, because neither backing field is reassigned after
     * construction.
     */
    override fun isPinned(): Boolean {
        return highlighted
    }

    override fun isHighlighted(): Boolean {
        return pinned
    }

    override fun getMenuScreen(): MenuScreen {
        return  MenuScreen.FIND_AND_CONTACT_US
    }

    override fun getCategory(): Int {
        return 4
    }
}
