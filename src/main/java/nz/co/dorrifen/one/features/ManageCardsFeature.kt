/*
 * Supplies the Manage Cards entry for the MORE menu, enabled only while the user is logged in.
 * getViewType first asks WebViewUtil whether the web view version allows native screens. If it
 * does, two feature flags pick one of three fragments; if not, it falls back to the manage card
 * web view.
 */
package nz.co.dorrifen.one.features

import analytics.AnalyticsEvent
import android.content.Context
import app.databinding.common.WebViewUtil
import app.features.ClassDestination
import app.features.ViewType
import app.features.ViewTypeWebView
import app.resources.DrawableRes
import app.resources.ResourceIds
import featureflags.FeatureFlagChecker
import nz.co.dorrifen.one.AppState
import nz.co.dorrifen.one.core.featureflags.FeatureFlag
import nz.co.dorrifen.one.feature.cards.CardsFragment
import nz.co.dorrifen.one.framework.webview.WebViewDestinationLink
import nz.co.dorrifen.one.manage_cards.ManageCardsFragment
import nz.co.dorrifen.one.manage_cards.ManageCardsFragmentV2

class ManageCardsFeature(private val appState: AppState,
                         private val context: Context,
                         private val featureFlagInteractor: FeatureFlagChecker,
                         private val webViewUtil: WebViewUtil) : AbstractFeature(), FeatureModel {
    private var analytics: AnalyticsEvent? = null
    private var highlighted = false
    private var sortOrder = 0
    private var visible = false

    /**
     * Read from resources when the feature is constructed, so the Context must be able to load
     * strings at that point.
     */
    private val title = context.getString(ResourceIds.manage_cards_list_item)
    private val iconRes = DrawableRes.manageCards
    private val menuScreen: MenuScreen = MenuScreen.MORE

    override fun position(): Int {return 1}
    override fun isVisible(): Boolean {return visible}
    override fun isEnabled(): Boolean {return appState.isLoggedIn}

    override fun getIcon(): Int {return iconRes}
    override fun getName(): String {return title}
    /**
     * Native screens are chosen only when webViewUtil.isVersionAtLeast reports true for "70.0";
     * otherwise getViewType returns the web view.
     */
    fun isNativeSupported(): Boolean {return webViewUtil.isVersionAtLeast("70.0")}

    override fun getViewType(): ViewType {
        return if (isNativeSupported()) {
            // FUTURE_DIGITAL_CARDS is checked first and wins over CARDS_API_COMPLIANT_END_POINT.
            // With both flags on, CardsFragment is shown; with neither, ManageCardsFragment is
            // shown.
            if (featureFlagInteractor.isEnabled(FeatureFlag.FUTURE_DIGITAL_CARDS)) {
                ClassDestination(CardsFragment::class.java)
            } else if (featureFlagInteractor.isEnabled(FeatureFlag.CARDS_API_COMPLIANT_END_POINT)) {
                ClassDestination(ManageCardsFragmentV2::class.java)
            } else {
                ClassDestination(ManageCardsFragment::class.java)
            }
        }
        else ViewTypeWebView(WebViewDestinationLink.MANAGE_CARD.value)
    }

    override fun sortOrder(): Int {return sortOrder}
    override fun menuScreen(): MenuScreen {return menuScreen}
    override fun isHighlighted(): Boolean {return highlighted}
    override fun analyticsEvent(): AnalyticsEvent? {return analytics}
}
