/*
 * Implements ProfileBridge for the More screen. Visibility answers come from the app's
 * authorisation state and a feature flag. The notification count is cached in a field that
 * accountChanges updates only while its flow is collected, and badgeCount reads that cache.
 * openDestination maps a row to a feature class, creates that feature's view and posts it as a
 * routing event. The terms row instead opens an external link. updateBadges reads the first count
 * directly from the interactor and pushes it to the notifications feature.
 */
package nz.co.dorrifen.one.feature.profile

import android.net.Uri
import app.customer.details.CustomerDetailsState
import app.features.BadgeCounter
import app.features.FeatureManager
import app.features.ViewInstanceExternalLink
import atomic.AtomicInteractor
import featureflags.FeatureFlagChecker
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.runBlocking
import nz.co.dorrifen.one.AppState
import nz.co.dorrifen.one.core.featureflags.FeatureFlag
import nz.co.dorrifen.one.core.meltatec.MeltaTecInteractor
import nz.co.dorrifen.one.core.meltatec.MeltaTecPageName
import nz.co.dorrifen.one.data.customer.internal.Mf8CustomerDetailsRepository
import nz.co.dorrifen.one.features.AbstractFeature
import nz.co.dorrifen.one.features.CashNavFeature
import nz.co.dorrifen.one.features.ContactUsFeature
import nz.co.dorrifen.one.features.ManageCardsFeature
import nz.co.dorrifen.one.features.NotificationsFeature
import nz.co.dorrifen.one.features.PaymentFeature
import nz.co.dorrifen.one.features.ProfileFeature
import nz.co.dorrifen.one.features.SecuritySettingsFeature
import nz.co.dorrifen.one.features.more.FxRatesFeature
import nz.co.dorrifen.one.features.more.LearnHowToUseFeature
import nz.co.dorrifen.one.model.event.LogoutRequestEvent
import nz.co.dorrifen.one.model.event.RoutingRequestEvent
import org.greenrobot.eventbus.EventBus
import profilebridge.ProfileBridge

/**
 * The More screen's bridge to the app: rows open their features through the routing event, the
 * notifications badge is the action-card count, and the header's customer number comes from the
 * customer's details.
 */
class AppProfileBridge(
    private val appState: AppState,
    private val featureFlagChecker: FeatureFlagChecker,
    private val featureManager: FeatureManager,
    private val atomicInteractor: AtomicInteractor,
    private val customerDetails: Mf8CustomerDetailsRepository,
    private val meltaTecInteractor: MeltaTecInteractor,
) : ProfileBridge {

    /**
     * Starts at 0 and changes only in accountChanges' onEach, so badges stay hidden until that
     * flow emits.
     */
    private var notificationCount = 0

    override fun hasAtomicNotifications(): Boolean = featureFlagChecker.isEnabled(FeatureFlag.ATOMIC_NOTIFICATIONS)

    /**
     * isSettingsHidden and hasFundTransfer give opposite answers from the same unauthorised check.
     */
    override fun isSettingsHidden(): Boolean = appState.unAuthorised()

    override fun hasFundTransfer(): Boolean = !appState.unAuthorised()

    override fun badgeCount(destination: ProfileDestination): ProfileBridge.BadgeCount? =
        if (destination == ProfileDestination.ATOMIC_NOTIFICATION) {
            // A count of 3 gives a visible, numbered badge showing 3; a count of 0 keeps the badge
            // hidden.
            ProfileBridge.BadgeCount(notificationCount, isVisible = notificationCount > 0, isNumbered = true)
        } else {
            null
        }

    /**
     * Only a Success state yields an account; any other state, or Success without details, gives
     * null. The account's value is read from the captured details when it is asked for.
     */
    override suspend fun fetchAccount(): ProfileBridge.Account? =
        (customerDetails.getCustomerDetails() as? CustomerDetailsState.Success)?.details?.let { details ->
            ProfileBridge.Account { details.analyticsCustomerId }
        }

    /**
     * Emits the counts unchanged; collecting the flow is what keeps the cached count current.
     */
    override fun accountChanges(): Flow<*> = atomicInteractor.notifications().onEach { notificationCount = it }

    override fun onEntered() {
        // The page name is chosen by the login state at the moment the screen is entered.
        meltaTecInteractor.updatePageNameFromEnum(if (appState.isLoggedIn) MeltaTecPageName.MORE_MENU_LOGGED_IN else MeltaTecPageName.MORE_MENU_LOGGED_OUT)
    }

    override fun openDestination(destination: ProfileDestination) {
        // The terms link is handled first because it has no feature; featureOf returns null for
        // other rows it does not know, and then nothing is posted.
        val view = when (destination) {
            ProfileDestination.TERMS_AND_CONDITIONS -> ViewInstanceExternalLink(Uri.parse(TERMS_AND_CONDITIONS_URL))
            else -> featureOf(destination)?.let { featureManager.findFeature(it).createView(null) }
        }
        view?.let { EventBus.getDefault().post(RoutingRequestEvent(it)) }
    }

    override fun logout() {
        EventBus.getDefault().post(LogoutRequestEvent())
    }

    /**
     * The notifications tab's badge (the notifications feature's count) takes the latest
     * action-card count.
     */
    override fun updateBadges() {
        (featureManager.findFeature(NotificationsFeature::class) as BadgeCounter).setCount(runBlocking { atomicInteractor.notifications().first() })
    }

    /**
     * The feature a row opens.
     */
    private fun featureOf(destination: ProfileDestination): KClass<out AbstractFeature>? = when (destination) {
        // Any row not listed here, including TERMS_AND_CONDITIONS, falls to else and maps to null.
        ProfileDestination.ATOMIC_NOTIFICATION -> NotificationsFeature::class
        ProfileDestination.CURRENT_PROFILE -> ProfileFeature::class
        ProfileDestination.MANAGE_CARDS -> ManageCardsFeature::class
        ProfileDestination.FIND_AND_CONTACT_US -> ContactUsFeature::class
        ProfileDestination.SETTINGS -> SecuritySettingsFeature::class
        ProfileDestination.FUND_TRANSFER -> PaymentFeature::class
        ProfileDestination.CASHNAV -> CashNavFeature::class
        ProfileDestination.HOW_TO_USE -> LearnHowToUseFeature::class
        ProfileDestination.FX_RATES -> FxRatesFeature::class
        else -> null
    }

    /**
     * Private, so the link constant is used only by openDestination.
     */
    private companion object {
        const val TERMS_AND_CONDITIONS_URL = "https://www.bank.example/terms-and-conditions"
    }
}
