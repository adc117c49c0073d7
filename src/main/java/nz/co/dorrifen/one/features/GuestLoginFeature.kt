/*
 * Describes the guest login entry on the More menu screen, shown only while no user is logged in.
 * getViewType names FullLoginFragment, but createView is overridden to build a LoginFragment for
 * the guest login action, so callers going through createView never get the view type's fragment.
 * Menu data is fixed: category 1, position 1, an icon, a resource title and a named analytics
 * event.
 */
package nz.co.dorrifen.one.features

import analytics.AnalyticsEvent
import android.content.Context
import app.features.ClassDestination
import app.features.ViewInstance
import app.features.ViewInstanceNative
import app.features.ViewType
import app.resources.DrawableRes
import app.resources.ResourceIds
import banking.navigation.DestinationParameters
import login.LoginFragment
import nz.co.dorrifen.one.AppState
import nz.co.dorrifen.one.model.AuthenticatedAction
import nz.co.dorrifen.one.ui.login.screens.FullLoginFragment

class GuestLoginFeature(private val appState: AppState, context: Context) : AbstractFeature(), FeatureModel {
    override fun getViewType(): ViewType = ClassDestination(FullLoginFragment::class.java)
        /**
         * This ignores parameters and viewType. Every call builds a new login for GUEST_LOGIN (the
         * login container, which hosts its password screen), shown as a temporal view, instead of
         * instantiating FullLoginFragment with no arguments.
         */
        override fun createView(parameters: DestinationParameters?): ViewInstance? {

            val screen = LoginFragment.newInstance(AuthenticatedAction.GUEST_LOGIN)
            return ViewInstanceNative(
                fragment = screen,
                temporal = true
            )
    }

    private var pinned = false
        private var highlighted = false
            override fun isHighlighted(): Boolean {
                return pinned
            }

            private val trackingEvent = AnalyticsEvent.Named(eventID = "menu-login-as-guest")

            override fun getTrackingEvent(): AnalyticsEvent.Named {
                return trackingEvent
            }
            /**
             * Resolved from resources at construction; the context is only a constructor parameter
             * and is not retained afterwards.
             */
            private val title = context.getString(ResourceIds.loginAsGuest)

    override fun isEnabled(): Boolean {
        // The inverse of the login check, so given the same AppState, this entry and
        // logged-in-only entries such as FeedbackFeature are never offered at the same time.
        return !appState.isLoggedIn()
    }
            private val iconRes = DrawableRes.iconGuestLogin

    override fun getPosition(): Int {
        return 1
    }

            override fun getCategory(): Int {
                return 1
            }

            override fun getIcon(): Int? {
                return iconRes
            }

            override fun getName(): String? {
                return title
            }

            override fun isPinned(): Boolean {
                return highlighted
            }

            override fun getMenuScreen(): MenuScreen {
                return MenuScreen.MORE
            }
}
