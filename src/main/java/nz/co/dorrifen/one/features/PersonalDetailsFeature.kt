/*
 * Supplies the Personal details entry for the PROFILE menu, which opens the profile detail web
 * view and carries the personal-details analytics event. It is always enabled. Its visibility
 * follows the PromptStore: the entry shows only while at least one prompt targets
 * Prompt.Destination.PROFILE, and this is checked afresh on every isVisible call.
 */
package nz.co.dorrifen.one.features

import analytics.AnalyticsEvent
import app.features.ViewType
import app.features.ViewTypeWebView
import app.resources.DrawableRes
import nz.co.dorrifen.one.framework.webview.WebViewDestinationLink
import nz.co.dorrifen.one.model.Prompt
import nz.co.dorrifen.one.model.PromptStore

class PersonalDetailsFeature(private val promptStore: PromptStore
) : AbstractFeature(), FeatureModel {
    private val analytics: AnalyticsEvent.Named =
            AnalyticsEvent.Named("personal-details")

    private var highlighted: Boolean = false

    private var sortOrder: Int = 0

    private val title: String = "Personal details"
    private val iconRes: Int = DrawableRes.personalDetails
    private val destination: ViewType = ViewTypeWebView(WebViewDestinationLink.PROFILE_DETAIL.value)
    private val menuScreen: MenuScreen = MenuScreen.PROFILE

    private val enabled: Boolean = true


    override fun position() = 1
    override fun isVisible(): Boolean = hasPrompts()
    override fun isEnabled(): Boolean = enabled
    override fun getIcon(): Int = iconRes
    override fun getName(): String = title
    override fun getViewType(): ViewType = destination
    override fun analyticsEvent(): AnalyticsEvent.Named = analytics
    override fun sortOrder(): Int = sortOrder
    override fun menuScreen(): MenuScreen = menuScreen
    override fun isHighlighted(): Boolean = highlighted
    /**
     * An empty prompt list hides the entry; ProfileFeature makes the same check but also requires
     * login.
     */
    fun hasPrompts() = promptStore.getPrompts(Prompt.Destination.PROFILE).isNotEmpty()
}
