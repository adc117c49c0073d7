/*
 * Describes the contact us entry on the More menu screen, opening ContactCentreFragment natively
 * through the base createView. It has category 3, position 1, an icon and an analytics event, and
 * it uses the default enabled state.
 */
package nz.co.dorrifen.one.features

import analytics.AnalyticsEvent
import android.content.Context
import app.features.ClassDestination
import app.features.ViewType
import app.resources.DrawableRes
import app.resources.ResourceIds
import nz.co.dorrifen.one.contactcentre.ContactCentreFragment

class ContactUsFeature(context: Context) : AbstractFeature(), FeatureModel {
    override fun getViewType(): ViewType = ClassDestination(ContactCentreFragment::class.java)

    private var highlighted = false
    private var pinned = false

    private val trackingEvent = AnalyticsEvent.Named(eventID = "menu-contact")

    override fun getTrackingEvent(): AnalyticsEvent.Named {
        return trackingEvent
    }

    override fun getCategory(): Int {
        return 3
    }

    /**
     * Read from resources once at construction. The context is not kept, as it is a plain
     * constructor parameter rather than a property.
     */
    private val title: String = context.getString(ResourceIds.contactUsListItem)

    override fun getPosition(): Int {
        return 1
    }

    private val iconRes = DrawableRes.iconContactUs

    override fun getIcon(): Int? {
        return iconRes
    }

    override fun getName(): String? {
        return title
    }

    override fun isPinned(): Boolean {
        return highlighted
    }

    override fun isHighlighted(): Boolean {
        return pinned
    }

    override fun getMenuScreen(): MenuScreen {
        return MenuScreen.MORE
    }
}
