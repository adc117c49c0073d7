/*
 * Loads the user's card list into LiveData for a manage-cards screen and handles adding a card to
 * Google Pay. refreshData turns loading on, then uses the Google Pay flag and the device state
 * from setPhoneAndNfcState to decide whether to fetch local wallet tokens before it asks
 * CardsRepositoryV2 for cards. A successful token fetch sets hasWalletTokens, which is passed to
 * the repository and gates addToGooglePay. setPhoneAndNfcState must run before refreshData,
 * because isGooglePayEnabled reads those fields. Failures go through handleError, which may fire
 * logoutEvent, and OPC problems fire opcErrorEvent.
 */
package nz.co.dorrifen.one.manage_cards

import android.app.Activity
import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsEvent as AnalyticsEvent2
import analytics.AnalyticsScreen
import analytics.AnalyticsTracker
import nz.co.dorrifen.one.core.meltatec.MeltaTecInteractor
import app.cards2.CardsModelV2
import featureflags.FeatureFlagChecker
import kotlinx.coroutines.launch
import app.databinding.common.SingleEventHelper
import app.databinding.common.SingleLiveEvent2
import app.logging.AppLogger
import nz.co.dorrifen.one.core.meltatec.MeltaTecPageName
import nz.co.dorrifen.one.core.featureflags.FeatureFlag
import nz.co.dorrifen.one.service.exception.DorrifenError
import viewmodel.BaseViewModel
import wallet.token.GooglePayRepository
import wallet.token.WalletTokenInfoV2
import wallet.WalletTokenResult

class ManageCardsViewModelV2(
    private val cardsRepository: CardsRepositoryV2,
    private val analyticsTracker: AnalyticsTracker,
    private val featureFlagInteractor: FeatureFlagChecker,
    private val googlePayRepository: GooglePayRepository,
    private val sharedPreferences: SharedPreferences,
    private val meltaTecInteractor: MeltaTecInteractor,
) : BaseViewModel() {

    companion object {
        /**
         * Shared by every analytics call in this class, so all events are attributed to the same
         * screen.
         */
        private val screenName = AnalyticsScreen("manage-cards")
        private val selectCardsEvent = AnalyticsEvent2("cards-select")
        private val applyBalanceTransferEvent = AnalyticsEvent2("cards-button-apply-for-balance-transfer")
        private val addToGPayStartEvent = AnalyticsEvent2("add-to-gpay-start")
    }

    private val tag = ManageCardsViewModelV2::class.java.simpleName

    /**
     * Holds the last non-null result; a null result leaves it unchanged and sets noCardsLiveData
     * instead.
     */
    private val cardsLiveData = MutableLiveData<CardsModelV2>()
    fun getCardsState() = cardsLiveData

    private val noCardsLiveData = MutableLiveData<Boolean>()
    fun getNoCardsState() = noCardsLiveData

    private val loadingLiveData = MutableLiveData<Boolean>()
    fun getLoadingState() = loadingLiveData

    val logoutEvent = SingleLiveEvent2<Unit>()
    val opcErrorEvent = SingleLiveEvent2<Unit>()

    /**
     * Set once the local wallet tokens have been loaded successfully
     */
    private var hasWalletTokens = false

    /**
     * Whether the device is NFC capable.
     */
    private var isNfcCapable = false

    /**
     * Defaults to true while isNfcCapable defaults to false, so until setPhoneAndNfcState runs,
     * Google Pay counts as disabled.
     */
    private var isPhone = true


    /**
     * Called from the catch blocks of both card loads and addToGooglePay; it does not touch
     * loading, so each caller clears loading itself.
     */
    private fun handleError(e: Exception) {
        (e as? DorrifenError)?.let {
            // Logout only fires for a DorrifenError with a non-zero code and the severe type. All
            // other errors are only logged.
            if (it.errorInfo.code != 0) {
                if (it.isErrorType(DorrifenError.ErrorType.SEVERE_ERROR_LOGOUT_REQUIRED)) {
                    SingleEventHelper.trigger(logoutEvent)
                }
            }
        }
        AppLogger.logInfo(tag, e.localizedMessage)
    }

    /**
     * GPay should be enabled if
     *     - The feature toggle is on
     *     - The user is using a device that is NFC capable AND a phone OR the user is using a tablet
     */
    private fun isGooglePayEnabled(): Boolean {
        val isToggleOn = featureFlagInteractor.isEnabled(FeatureFlag.GOOGLE_PAY)

        AppLogger.logDebug(tag, "GPay is enabled: \nisPone=$isPhone, isToggleOn=$isToggleOn, isNfcCapable=$isNfcCapable")
        // Example: with the toggle on, a tablet (isPhone=false) gives true whatever isNfcCapable
        // is, while a phone with isNfcCapable=false gives false.
        return isToggleOn && (isPhone && isNfcCapable || !isPhone)
    }

    /**
     * hasWalletTokens is passed as it stands, so a value set by an earlier successful token load
     * carries into this call.
     */
    private suspend fun getCards() {
        try {
            val enableOnItsWay = featureFlagInteractor.isEnabled(FeatureFlag.CARDS_ENABLE_ON_ITS_WAY)
            val cards = cardsRepository.getCards(hasWalletTokens, enableOnItsWay)
            if (cards != null) {
                cardsLiveData.value = cards
            } else {
                noCardsLiveData.value = true
            }
            // Loading is cleared on both result branches and again in the catch, so a spinner
            // stops on every outcome.
            loadingLiveData.value = false
        } catch (e: Exception) {
            handleError(e)
            loadingLiveData.value = false
        }
    }

    /**
     * Same flow as getCards, with the fetched tokens as the extra argument; hasWalletTokens is
     * already true here because tokens only come from a Success result.
     */
    private suspend fun getCardsWithTokens(tokens: List<WalletTokenInfoV2>) {
        try {
            val enableOnItsWay = featureFlagInteractor.isEnabled(FeatureFlag.CARDS_ENABLE_ON_ITS_WAY)
            val cards = cardsRepository.getCards(hasWalletTokens, enableOnItsWay, tokens)
            if (cards != null) {
                cardsLiveData.value = cards
            } else {
                noCardsLiveData.value = true
            }
            loadingLiveData.value = false
        } catch (e: Exception) {
            handleError(e)
            loadingLiveData.value = false
        }
    }

    /**
     * Returns null on Error so the caller falls back to getCards; only the Success branch sets
     * hasWalletTokens, and nothing here resets it.
     */
    private suspend fun getLocalWalletTokens(): List<WalletTokenInfoV2>? {
        return when (val result = googlePayRepository.getLocalWalletTokens()) {
            is WalletTokenResult.Success -> {
                hasWalletTokens = true
                result.tokens
            }
            is WalletTokenResult.Error -> {
                AppLogger.logInfo(tag, "PushProvApi Error: ${result.message}")
                null
            }
        }
    }

    fun trackAddToGooglePayStart(cardName: String) {
        analyticsTracker.trackEvent(event = addToGPayStartEvent, screen = screenName, data = mapOf("digitalData.cardName" to cardName))
    }

    fun trackApplyForBalanceTransfer() {
        analyticsTracker.trackEvent(
            event = applyBalanceTransferEvent,
            screen = screenName,
        )
    }

    fun trackCardSelected(analyticsDescription: String) {
        analyticsTracker.trackEvent(
            event = selectCardsEvent,
            screen = screenName,
            data = mapOf("type" to analyticsDescription),
        )
    }

    fun trackPageView() {
        analyticsTracker.trackScreen(screen = screenName)
    }

    fun refreshData() {
        // Set before the coroutine starts, so the loading state shows at once rather than after
        // the suspend calls begin.
        loadingLiveData.value = true
        viewModelScope.launch {
            if (!isGooglePayEnabled()) {
                getCards()
            } else {
                // A failed token load does not block the screen: the null result makes the code
                // load cards without wallet data.
                val tokens = getLocalWalletTokens()
                if (tokens == null) {
                    getCards()
                } else {
                    getCardsWithTokens(tokens)
                }
            }
        }
    }
    /**
     * For Google Pay, this needs to be set
     */
    fun setPhoneAndNfcState(isPhone: Boolean, isNfcCapable: Boolean) {
        this.isPhone = isPhone
        this.isNfcCapable = isNfcCapable
    }

    fun logMeltaTecPage() {
        meltaTecInteractor.updatePageNameFromEnum(MeltaTecPageName.MANAGE_MY_CARDS)
    }

    /**
     * Uses one of two provisioning paths: a blank or null fpan first fetches OPC details by
     * cardKey and hands them to addCardToWallet, while a present fpan goes straight to
     * provisionCard.
     */
    fun addToGooglePay(cardKey: String, cardName: String, fpan: String?, activity: Activity) {
        loadingLiveData.value = true
        // hasWalletTokens is false when Google Pay was disabled, when tokens failed to load, or
        // when no refresh has finished, so any of these makes the click only log.
        if (!hasWalletTokens) {
            AppLogger.logInfo(tag, "Add to Google Pay clicked while feature toggle is OFF.")
            loadingLiveData.value = false
        } else {
            viewModelScope.launch {
                try {
                    if (fpan.isNullOrBlank()) {
                        val opcModel = cardsRepository.getOpcDetails(cardKey)
                        if (opcModel == null) {
                            AppLogger.logDebug(tag, "OPC Received was null")
                            SingleEventHelper.trigger(opcErrorEvent)
                        } else {
                            // The card name is written only on the OPC path, before the wallet
                            // call starts.
                            sharedPreferences.edit().putString("add_gpay_card_name", cardName).apply()
                            googlePayRepository.addCardToWallet(
                                activity,
                                opcModel.opc,
                                opcModel.name,
                                opcModel.fpan,
                                opcModel.userAddressInfo,
                            )
                        }
                    } else {
                        googlePayRepository.provisionCard(activity, fpan, cardName)
                    }
                } catch (e: Exception) {
                    handleError(e)
                    // An exception fires the same opcErrorEvent as a null OPC, so the screen shows
                    // one error for both cases.
                    SingleEventHelper.trigger(opcErrorEvent)
                }
                // This runs after the success, null-OPC and exception paths, because the catch
                // does not rethrow; the list then reloads with the wallet's new state.
                loadingLiveData.value = false
                // refreshData sets loading back to true, so loading drops to false and then rises
                // again until the reload finishes.
                refreshData()
            }
        }
    }
}
