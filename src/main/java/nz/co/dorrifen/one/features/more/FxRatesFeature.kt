/*
 * Defines an always-visible entry on the MORE screen that opens the foreign exchange rates web
 * page. It has section 2 and sort position 3, and its label is read from a string resource at
 * construction. isNew reads a private flag that starts false.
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

class FxRatesFeature(context: Context) : AbstractFeature(), FeatureModel {
    private val displayName: String = context.getString(R.string.fx_rates_list_item)
    override fun getName(): String = displayName

    private val destination = UriDestination(Uri.parse("https://www.bank.example/fx-travel-migrant/foreign-exchange-and-international/foreign-exchange-rates/"))
    override fun getViewType(): ViewType = destination

    /**
     * This stays null in the shown code, so getIcon gives no icon, unlike the web-link icon the
     * complaints entry uses.
     */
    private var iconRes: Int? = null
    override val isNew: Boolean
        get() = hasNewBadge

    override fun getIcon(): Int? = iconRes

    override fun getMenuScreen(): MenuScreen = MenuScreen.MORE

    override fun isVisible(): Boolean = true

    override fun sortOrder(): Int = 3

    override val sectionOrder = 2
    override val analyticsTagValue = AnalyticsTag.Menu("menu-fx-rates")
    private var hasNewBadge: Boolean = false
}
