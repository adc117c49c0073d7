/*
 * Describes the Phone us entry on the FIND_AND_CONTACT_US menu. It has a fixed title and icon, the
 * menu-phoneUs analytics event, and a class destination of BackHandlingFragment.
 */
package nz.co.dorrifen.one.features

import analytics.AnalyticsEvent
import app.features.ClassDestination
import app.features.ViewType
import app.resources.DrawableRes
import app.ui.fragment.BackHandlingFragment

class PhoneUsFeature() : AbstractFeature(), FeatureModel {
    private var highlighted = false

    private var visible = false


    private val title = "Phone us"

    private val iconRes = DrawableRes.phone

    private val sortOrder = 1

    private val destination = ClassDestination(BackHandlingFragment::class.java) as ViewType

    private val analytics = AnalyticsEvent.Named("menu-phoneUs")

    private val menuScreen: MenuScreen = MenuScreen.FIND_AND_CONTACT_US

    /**
     * Unlike most of its neighbours, this class does not override isEnabled, so enablement comes
     * from AbstractFeature; visibility is a stored flag that starts false.
     */
    override fun position() = 2
    override fun isVisible() = visible
    override fun getIcon() = iconRes
    override fun getName() = title
    override fun getViewType(): ViewType = destination
    override fun analyticsEvent(): AnalyticsEvent.Named = analytics
    override fun sortOrder() = sortOrder
    override fun menuScreen() = menuScreen
    override fun isHighlighted() = highlighted
}
