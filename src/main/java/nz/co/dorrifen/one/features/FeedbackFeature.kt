/*
 * Describes the feedback entry on the find-and-contact-us menu screen, opening FeedbackFragment
 * natively through the base createView. It supplies category 1, position 1, an icon and a named
 * analytics event. It is never highlighted or pinned, since those fields stay false.
 */
package nz.co.dorrifen.one.features

import analytics.AnalyticsEvent
import app.features.ClassDestination
import app.features.ViewType
import app.resources.DrawableRes
import nz.co.dorrifen.one.AppState
import nz.co.dorrifen.one.contactcentre.feedback.FeedbackFragment

class FeedbackFeature(private val appState: AppState) : AbstractFeature(), FeatureModel {
    override fun getViewType(): ViewType = ClassDestination(FeedbackFragment::class.java)
    override fun getCategory(): Int {
        return 1
    }

    private var pinned = false
    private var highlighted = false
    override fun isHighlighted(): Boolean {
        return pinned
    }

    private val trackingEvent = AnalyticsEvent.Named(eventID = "menu-feedback")

    override fun getTrackingEvent(): AnalyticsEvent.Named {
        return trackingEvent
    }
    private val title = "Feedback"

    private val iconRes = DrawableRes.iconFeedback

    override fun getIcon(): Int? {
        return iconRes
    }

    override fun getName(): String? {
        return title
    }

    override fun isEnabled(): Boolean {
        // Reads login state on each call, so the entry appears or disappears as the user logs in
        // or out.
        return appState.isLoggedIn()
    }

    override fun isPinned(): Boolean {
        return highlighted
    }

    override fun getMenuScreen(): MenuScreen {
        return MenuScreen.FIND_AND_CONTACT_US
    }

    override fun getPosition(): Int {
        return 1
    }
}
