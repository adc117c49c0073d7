/*
 * Builds and serves the profile screen's state as a StateFlow. The row list is assembled once at
 * creation: bridge flags decide which optional rows appear, and the bridge's badge data decides
 * each row's badge. Two coroutines started in init then patch that state: one fills in the account
 * once it is fetched, and the other recomputes every badge on each account change. User actions
 * are forwarded to the bridge, and navigation and logout are also reported to analytics.
 */
package nz.co.dorrifen.one.feature.profile.internal

import analytics.AnalyticsEvent
import analytics.AnalyticsScreen
import analytics.AnalyticsTracker
import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import atomic.AtomicInteractor
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import nz.co.dorrifen.one.feature.profile.ProfileDestination
import profilebridge.ProfileBridge
import nz.co.dorrifen.one.R
import profilebridge.VersionInfo
import app.profile.ProfileAccount
import app.profile.ProfileUiState

internal class ProfileViewModel(
    private val bridge: ProfileBridge,
    private val resources: Resources,
    private val versionInfo: VersionInfo,
    private val atomicInteractor: AtomicInteractor,
    private val analyticsTracker: AnalyticsTracker,
) : ViewModel() {

    /**
     * Shared by every analytics event this class sends, so navigation and logout are all reported
     * under one screen.
     */
    private val analyticsScreen = AnalyticsScreen("bottomNav-more")

    /**
     * The initial state has no account, and the row order is fixed here. With no atomic
     * notifications, settings hidden and no fund transfer, the list holds 8 rows; with all three
     * options it holds 11.
     */
    private val mutableUiState = MutableStateFlow(
        ProfileUiState(
            account = null,
            items = buildList {
                // This and the other two bridge flag checks run only at construction. Later badge
                // refreshes keep the rows as built, so a flag that changes afterwards adds or
                // removes no rows.
                if (bridge.hasAtomicNotifications()) {
                    add(ProfileItem.Navigation(
                        title = resources.getString(R.string.atomic_notification),
                        destination = ProfileDestination.ATOMIC_NOTIFICATION,
                        icon = ProfileContract.Icon.Functional.NOTIFICATION,
                        actionIcon = ProfileContract.Icon.ActionIcon.CHEVRON_RIGHT,
                        badge = badgeFor(ProfileDestination.ATOMIC_NOTIFICATION),
                    ))
                }

                add(ProfileItem.Header(resources.getString(R.string.profile_accounts)))
                add(ProfileItem.Navigation(
                    title = resources.getString(R.string.current_profile),
                    destination = ProfileDestination.CURRENT_PROFILE,
                    icon = ProfileContract.Icon.Functional.PROFILE,
                    actionIcon = ProfileContract.Icon.ActionIcon.CHEVRON_RIGHT,
                    badge = badgeFor(ProfileDestination.CURRENT_PROFILE),
                ))
                if (!bridge.isSettingsHidden()) {
                    add(ProfileItem.Navigation(
                        title = resources.getString(R.string.settings),
                        destination = ProfileDestination.SETTINGS,
                        icon = ProfileContract.Icon.Functional.SETTINGS,
                        actionIcon = ProfileContract.Icon.ActionIcon.CHEVRON_RIGHT,
                        badge = badgeFor(ProfileDestination.SETTINGS),
                    ))
                }
                add(ProfileItem.Navigation(
                    title = resources.getString(R.string.manage_cards),
                    destination = ProfileDestination.MANAGE_CARDS,
                    icon = ProfileContract.Icon.Functional.MANAGE_CARDS,
                    actionIcon = ProfileContract.Icon.ActionIcon.CHEVRON_RIGHT,
                    badge = badgeFor(ProfileDestination.MANAGE_CARDS),
                ))
                if (bridge.hasFundTransfer()) {
                    add(ProfileItem.Navigation(
                        title = resources.getString(R.string.fund_transfer),
                        destination = ProfileDestination.FUND_TRANSFER,
                        icon = ProfileContract.Icon.Functional.FUND_TRANSFER,
                        actionIcon = ProfileContract.Icon.ActionIcon.CHEVRON_RIGHT,
                        badge = badgeFor(ProfileDestination.FUND_TRANSFER),
                    ))
                }
                add(ProfileItem.Navigation(
                    title = resources.getString(R.string.cashnav),
                    destination = ProfileDestination.CASHNAV,
                    icon = ProfileContract.Icon.Drawable(R.drawable.ic_cashnav_small),
                    actionIcon = ProfileContract.Icon.ActionIcon.WEBSITE_LINK,
                    badge = badgeFor(ProfileDestination.CASHNAV),
                ))
                add(ProfileItem.Header(resources.getString(R.string.profile_quickLinks)))
                add(ProfileItem.Navigation(
                    title = resources.getString(R.string.find_and_contact_us),
                    destination = ProfileDestination.FIND_AND_CONTACT_US,
                    icon = ProfileContract.Icon.Functional.FIND_AND_CONTACT_US,
                    actionIcon = ProfileContract.Icon.ActionIcon.CHEVRON_RIGHT,
                    badge = badgeFor(ProfileDestination.FIND_AND_CONTACT_US),
                ))
                add(ProfileItem.Navigation(
                    title = resources.getString(R.string.how_to_use),
                    destination = ProfileDestination.HOW_TO_USE,
                    icon = ProfileContract.Icon.Functional.HOW_TO_USE_DORRIFEN,
                    actionIcon = ProfileContract.Icon.ActionIcon.WEBSITE_LINK,
                    badge = badgeFor(ProfileDestination.HOW_TO_USE),
                ))
                add(ProfileItem.Navigation(
                    title = resources.getString(R.string.fx_rates),
                    destination = ProfileDestination.FX_RATES,
                    icon = ProfileContract.Icon.Functional.FX_RATES,
                    actionIcon = ProfileContract.Icon.ActionIcon.WEBSITE_LINK,
                    badge = badgeFor(ProfileDestination.FX_RATES),
                ))
            }.toImmutableList(),
            versionInfo = versionInfo,
        )
    )

    /**
     * Exposes the mutable flow under its read-only type, so only this class can change the state.
     */
    val uiState: StateFlow<ProfileUiState>
        get() = mutableUiState

    init {
        // Runs independently of the badge collector below. Update copies from the current value,
        // so each coroutine changes only its own field and keeps the other's.
        viewModelScope.launch {
            // A null account ends this coroutine and leaves account null in the state.
            val account = bridge.fetchAccount() ?: return@launch
            mutableUiState.update { it.copy(account = ProfileAccount(account.info())) }
        }
        viewModelScope.launch {
            // The emitted value is not read; each emission just triggers a fresh badge lookup for
            // all rows.
            bridge.accountChanges().collectLatest {
                mutableUiState.update { state ->
                    state.copy(items = state.items.resolveBadges())
                }
            }
        }
    }

    // A hidden badge yields no badge; a numbered one shows its count, otherwise a dot is shown.
    private fun badgeFor(destination: ProfileDestination): Badge? {
        val badge = bridge.badgeCount(destination) ?: return null
        if (!badge.isVisible) {
            return null
        }
        // For example, a visible numbered badge with count 3 gives Numbered(3). A visible
        // unnumbered one gives DotBadge, whose count reads 1 whatever the bridge reported.
        return if (badge.isNumbered) Badge.Numbered(badge.count) else Badge.DotBadge
    }

    /**
     * Calls badgeFor again for each navigation row and keeps headers as they are, so only badges
     * change; row count, order, titles and icons stay as built.
     */
    private fun ImmutableList<ProfileItem>.resolveBadges(): ImmutableList<ProfileItem> = map { item ->
        when (item) {
            is ProfileItem.Header -> item
            is ProfileItem.Navigation -> item.copy(badge = badgeFor(item.destination))
        }
    }.toImmutableList()

    /**
     * Uses the destination's route string as the action name of the event.
     */
    private fun trackNavigation(destination: ProfileDestination) {
        analyticsTracker.track(AnalyticsEvent.Action(destination.route), analyticsScreen)
    }

    /**
     * The notifications flag is read afresh on each call, independent of the row list built at
     * creation. The refresh is launched in viewModelScope, so it is cancelled when the view model
     * is cleared.
     */
    fun onCompositionEntered() {
        bridge.onEntered()
        if (bridge.hasAtomicNotifications()) {
            viewModelScope.launch { atomicInteractor.refresh() }
        }
    }

    /**
     * The bridge performs the navigation and tracking comes after it, so if the bridge call
     * throws, no event is sent.
     */
    fun openDestination(destination: ProfileDestination) {
        bridge.openDestination(destination)
        trackNavigation(destination)
    }

    fun onLogout() {
        // Logout is tracked under the fixed action name "logout" rather than a route.
        bridge.logout()
        analyticsTracker.track(AnalyticsEvent.Action("logout"), analyticsScreen)
    }

    /**
     * Same steps as openDestination, for a destination that has no row in the list.
     */
    fun onTermsClick() {
        bridge.openDestination(ProfileDestination.TERMS_AND_CONDITIONS)
        trackNavigation(ProfileDestination.TERMS_AND_CONDITIONS)
    }
}
