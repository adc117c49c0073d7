/*
 * Defines an entry that opens the bank's home page and changes where it is shown with the session.
 * Its icon and its menu screen are both computed from appState.unAuthorised() on each call, not
 * stored. If the user is not authorised, it appears on the find-and-contact-us screen with a
 * web-link icon. Otherwise it appears on MORE with no icon.
 */
package nz.co.dorrifen.one.features.more

import analytics.AnalyticsTag
import android.content.Context
import android.net.Uri
import nz.co.dorrifen.one.AppState
import nz.co.dorrifen.one.features.AbstractFeature
import nz.co.dorrifen.one.features.FeatureModel
import nz.co.dorrifen.one.features.MenuScreen
import nz.co.dorrifen.one.R
import app.features.UriDestination
import app.features.ViewType

class VisitWebsiteFeature(private val context: Context, private val appState: AppState) : AbstractFeature(), FeatureModel {
    private val destination = UriDestination(Uri.parse("https://www.bank.example"))
    override fun getViewType(): ViewType = destination

    private val displayName: String = context.getString(R.string.visit_website_list_item)
    override fun getName(): String = displayName

    override val sectionOrder = 2

    override val isNew: Boolean
        get() = hasNewBadge

    /**
     * The state is read fresh on every call, so the icon follows login and logout without
     * rebuilding the feature.
     */
    override fun getIcon(): Int? {
        return if (appState.unAuthorised()) {
            R.drawable.ic_web_link
        } else {
            null
        }
    }

    /**
     * This uses the same check as getIcon, so the screen and the icon always change together.
     */
    override fun getMenuScreen(): MenuScreen {
            return if (appState.unAuthorised()) {
                MenuScreen.FIND_AND_CONTACT_US
            } else {
                MenuScreen.MORE
            }
        }

    override fun isVisible(): Boolean = true

    override fun sortOrder(): Int = 4
    override val analyticsTagValue = AnalyticsTag.Menu("menu-website")
    private var hasNewBadge: Boolean = false
}
