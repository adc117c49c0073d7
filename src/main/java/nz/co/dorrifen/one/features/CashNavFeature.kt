/*
 * Describes the CashNav entry on the More menu screen, which either hands off to another app or
 * shows an upgrade walkthrough. createView checks whether that app is installed. If it is,
 * openMarketPage starts an activity and no view is returned; if not, a native walkthrough fragment
 * is built. The entry is offered unless appState reports the app as blocked, and it is always
 * pinned.
 */
package nz.co.dorrifen.one.features

import analytics.AnalyticsEvent
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.databinding.common.MovenAppUtils
import app.logging.AppLogger
import app.resources.ResourceIds
import app.ui.walkthrough.WalkthroughFragment
import app.features.UriDestination
import app.features.ViewInstance
import app.features.ViewInstanceNative
import app.features.ViewType
import banking.navigation.DestinationParameters
import nz.co.dorrifen.one.AppState
import nz.co.dorrifen.one.ui.walkthrough.WalkthroughSource

class CashNavFeature(
    private val context: Context,
    private val appState: AppState
) : AbstractFeature(), FeatureModel {
    /**
     * Points at the store listing by a market-scheme URI. createView is overridden, so the base
     * mapping from this type is not used when building the view here.
     */
    override fun getViewType(): ViewType = UriDestination(
        Uri.parse("market://details?id=nz.co.dorrifen.cashnav")
    )
    /**
     * When Moven is installed, this launches the app or store page as a side effect and returns
     * null instead of a view. Otherwise it shows the upgrade walkthrough as a non-temporal view.
     */
    override fun createView(parameters: DestinationParameters?): ViewInstance? {
        if (MovenAppUtils.isMovenInstalled()) {
            openMarketPage()
            return null
        }

        return ViewInstanceNative(
            fragment = WalkthroughFragment.newInstance(WalkthroughSource.MOVEN_UPGRADE),
            temporal = false
        )
    }

    private val trackingEvent = AnalyticsEvent.Named(eventID = "menu-cashnav")

    override fun getTrackingEvent(): AnalyticsEvent.Named {
        return trackingEvent
    }

    /**
     * Resolved once when the feature is constructed, so the label keeps the resources in force at
     * that moment.
     */
    private val title = context.getString(ResourceIds.cashNavListItem)

    override fun isPinned(): Boolean {
        return pinned
    }

    override fun getPosition(): Int {
        return 3
    }

    private var icon: Int? = null
    private val pinned = true
    private var highlighted = false

    override fun getIcon(): Int? {
        return icon
    }

    override fun isHighlighted(): Boolean {
        return highlighted
    }

    override fun isEnabled(): Boolean {
        return !appState.isMovenBlocked()
    }

    override fun getName(): String? {
        return title
    }

    override fun getMenuScreen(): MenuScreen {
        return MenuScreen.MORE
    }

    private fun openMarketPage() {
        // When this yields an intent, it is started as is; otherwise the store listing is opened
        // instead.
        val intent = MovenAppUtils.createMovenIntent()

        if (intent == null) {
            try {
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=nz.co.dorrifen.cashnav")
                    )
                )
            } catch (anfe: ActivityNotFoundException) {
                // No app handles the market scheme, so after logging the error the listing is
                // opened through its web store address, which a browser can handle.
                AppLogger.logDebug(
                    CashNavFeature::class.java.name,
                    anfe.message
                )
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=nz.co.dorrifen.cashnav")
                    )
                )
            }
        } else {
            context.startActivity(intent)
        }
    }

    override fun getCategory(): Int {
        return 1
    }
}
