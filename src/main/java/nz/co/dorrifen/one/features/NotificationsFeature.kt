/*
 * Provides the Notifications entry on the MORE menu, together with a badge counter. It is enabled
 * only for a logged-in user with the ATOMIC_NOTIFICATIONS flag on. It is visible only when enabled
 * and a positive count has been set through setCount, so the entry appears and disappears as
 * callers update the count. Title, icon, sort order and destination are fixed at construction.
 */
package nz.co.dorrifen.one.features

import analytics.AnalyticsEvent
import android.content.Context
import app.features.BadgeCounter
import app.features.ClassDestination
import app.features.ViewType
import app.resources.DrawableRes
import app.resources.ResourceIds
import featureflags.FeatureFlagChecker
import nz.co.dorrifen.one.AppState
import nz.co.dorrifen.one.core.featureflags.FeatureFlag
import nz.co.dorrifen.one.feature.notifications.NotificationsFragment

class NotificationsFeature(private val appState: AppState,
                           private val context: Context,
                           private val featureFlagInteractor: FeatureFlagChecker) : AbstractFeature(), FeatureModel, BadgeCounter {
    private var analytics: AnalyticsEvent? = null

    private var highlighted = false
    private var badgeCount = 0

    private val title     = context.getString(ResourceIds.notifications_list_item)
    private val iconRes   = DrawableRes.notifications
    private val sortOrder = 1
    private val destination = ClassDestination(NotificationsFragment::class.java) as ViewType
    private val menuScreen: MenuScreen = MenuScreen.MORE

    private fun isAtomicNotificationsEnabled() = featureFlagInteractor.isEnabled(FeatureFlag.ATOMIC_NOTIFICATIONS)

    override fun position(): Int {return 4}
    /**
     * Example: logged in with the flag on and a count of 0 gives false; after setCount(3) it gives
     * true.
     */
    override fun isVisible(): Boolean {return isEnabled() && hasBadge()}
    override fun isEnabled(): Boolean {return appState.isLoggedIn && isAtomicNotificationsEnabled()}
    override fun getIcon(): Int {return iconRes}
    override fun getName(): String {return title}
    override fun getViewType(): ViewType {return destination}
    override fun sortOrder(): Int {return sortOrder}
    override fun menuScreen(): MenuScreen {return menuScreen}
    override fun isHighlighted(): Boolean {return highlighted}
    override fun analyticsEvent(): AnalyticsEvent? {return analytics}

    override fun setCount(count: Int) {this.badgeCount = count}
    override fun getCount(): Int {return badgeCount}
    /**
     * A negative count is treated like zero, so it hides the entry too.
     */
    override fun hasBadge(): Boolean {return getCount() > 0}
}
