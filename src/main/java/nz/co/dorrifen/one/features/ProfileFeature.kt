/*
 * Supplies the Profile entry on the MORE menu, which opens ProfileMenuFragment; its title is read
 * from resources through the given Context at construction. It is enabled while the user is logged
 * in. It is visible only when the user is logged in and the PromptStore holds at least one PROFILE
 * prompt, so a logged-out user never sees it even with prompts pending.
 */
package nz.co.dorrifen.one.features

import analytics.AnalyticsEvent
import android.content.Context
import app.features.ClassDestination
import app.features.ViewType
import app.resources.DrawableRes
import app.resources.ResourceIds
import nz.co.dorrifen.one.AppState
import nz.co.dorrifen.one.model.Prompt
import nz.co.dorrifen.one.model.PromptStore
import nz.co.dorrifen.one.profile.ProfileMenuFragment

class ProfileFeature(
    private val appState: AppState,
    private val promptStore: PromptStore,
    private val context: Context
): AbstractFeature(), FeatureModel {
    private var analytics: AnalyticsEvent? = null
    private var highlighted = false

    private val title = context.getString(ResourceIds.profile_list_item)
    private val sortOrder = 1
    private val iconRes = DrawableRes.profile
    private val menuScreen: MenuScreen = MenuScreen.MORE

    private var destination: ViewType = ClassDestination(ProfileMenuFragment::class.java)

    override fun position() = 1
    /**
     * Example: a logged-in user with two profile prompts gives true; when logged out, the check
     * short-circuits and skips the prompt lookup.
     */
    override fun isVisible() = isEnabled() && hasPrompts()
    override fun isEnabled() = appState.isLoggedIn
    override fun getIcon() = iconRes
    override fun getName() = title
    override fun getViewType() = destination
    override fun sortOrder() = sortOrder
    override fun menuScreen() = menuScreen
    override fun isHighlighted() = highlighted
    override fun analyticsEvent(): AnalyticsEvent? = analytics

    fun hasPrompts() = promptStore.getPrompts(Prompt.Destination.PROFILE).isNotEmpty()
}
