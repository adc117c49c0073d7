/*
 * Defines a fixed menu entry that opens the complaints web page. Its label comes from a string
 * resource, and its destination is a constant URI. It is always visible on the find-and-contact-us
 * screen, with a web-link icon, section 2 and sort position 6. isNew reads a private flag that
 * starts false.
 */
package nz.co.dorrifen.one.features.more

import analytics.AnalyticsTag
import android.content.Context
import android.net.Uri
import nz.co.dorrifen.one.features.AbstractFeature
import nz.co.dorrifen.one.features.FeatureModel
import nz.co.dorrifen.one.features.MenuScreen
import nz.co.dorrifen.one.R
import app.features.UriDestination
import app.features.ViewType

class ComplaintsFeature(private val context: Context) : AbstractFeature(), FeatureModel {
    /**
     * The label is resolved once at construction, so a later locale change only shows on a new
     * instance.
     */
    private val displayName: String = context.getString(R.string.complaints)
    override fun getName(): String = displayName

    /**
     * The destination is built once per instance, and getViewType returns that same object on
     * every call.
     */
    private val destination = UriDestination(Uri.parse("https://www.bank.example/contact-us/complaints/"))
    override fun getViewType(): ViewType = destination

    override val sectionOrder = 2

    override val isNew: Boolean
        get() = hasNewBadge

    override fun getIcon(): Int? = R.drawable.ic_web_link

    override fun getMenuScreen(): MenuScreen = MenuScreen.FIND_AND_CONTACT_US

    override fun isVisible(): Boolean = true

    override fun sortOrder(): Int = 6

    override val analyticsTagValue: AnalyticsTag.Menu = AnalyticsTag.Menu("menu-complaints")

    private var hasNewBadge: Boolean = false
}
