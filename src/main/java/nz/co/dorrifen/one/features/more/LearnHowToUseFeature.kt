/*
 * Defines an always-visible entry on the MORE screen that opens the online-banking how-to web
 * page. It has section 2 and sort position 2, which is ahead of the rates entry at 3. The label is
 * read once from a string resource, and the new badge comes from a private flag that starts false.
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

class LearnHowToUseFeature(context: Context) : AbstractFeature(), FeatureModel {
    private val displayName: String = context.getString(R.string.how_to_use_list_item)
    override fun getName(): String = displayName

    private val destination = UriDestination(Uri.parse("https://www.bank.example/branch-mobile-online/online-banking/how-to/"))
    override fun getViewType(): ViewType = destination

    override val sectionOrder = 2

    override val isNew: Boolean
        get() = hasNewBadge

    override fun getIcon(): Int? = iconRes
    /**
     * This field is declared after the getter that reads it, which is fine because getIcon runs
     * only after construction; it stays null, so the entry has no icon.
     */
    private var iconRes: Int? = null
    override fun getMenuScreen(): MenuScreen = MenuScreen.MORE

    override fun isVisible(): Boolean = true

    override fun sortOrder(): Int = 2

    override val analyticsTagValue = AnalyticsTag.Menu("menu-how-to-use")
    private var hasNewBadge: Boolean = false
}
