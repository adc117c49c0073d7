package nz.co.dorrifen.one.ui.login

import androidx.lifecycle.ViewModel
import broker.BrokerCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import nz.co.dorrifen.one.App
import nz.co.dorrifen.one.R
import nz.co.dorrifen.one.model.AuthenticatedAction
import nz.co.dorrifen.one.model.PromoMessage
import nz.co.dorrifen.one.ui.login.screens.FingerPrintAwareLoginViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** What the login screens tell the customer from the bank: the login banner, the promo banner and the service status. */
@RunWith(RobolectricTestRunner::class)
class LoginScreenMessagesTest {

    @get:Rule
    val bank = StandInBank()

    private inline fun <reified T : ViewModel> viewModel(): T = App.getComponent().viewModelFactory().create(T::class.java)

    /**
     * A fresh view model on each call shows that the dismissal outlives the view model that made
     * it.
     */
    private fun bannerShown(): Boolean {
        val viewModel = viewModel<LoginContainerViewModel>()
        viewModel.setAuthenticatedAction(AuthenticatedAction.HOME_LOGIN)
        // Polls until visibility has a non-null value.
        return bank.await { viewModel.bannerVisible.value }
    }

    @Test
    fun aDismissedLoginBannerStaysHiddenUntilTheBankShowsAnother() {
        // Flags are refreshed, and their completion awaited, before the container view model is
        // built.
        val flags = CoroutineScope(Dispatchers.IO).async { App.getComponent().featureFlagInteractor().refreshFlags() }
        bank.await { flags.isCompleted.takeIf { it } }

        val container = viewModel<LoginContainerViewModel>()
        container.setAuthenticatedAction(AuthenticatedAction.HOME_LOGIN)
        assertEquals("Planned maintenance", bank.await { container.banner.value }.title)
        container.dismissBanner()

        assertEquals(false, bannerShown())
        // Giving the bank's banner a new Id is enough to show it again after the dismissal.
        bank.server.bank().loginBanner.addProperty("Id", "banner-2025-07-outage")
        assertEquals(true, bannerShown())
    }

    @Test
    fun aMajorOutageShowsTheOutageDialogWithTheStatusLink() {
        // Marks the second entry of the bank's service status list as a major outage.
        bank.server.bank().serviceStatus[1].status = "major_outage"
        val viewModel = viewModel<FingerPrintAwareLoginViewModel>()

        // The awaited error state is passed back into handleErrorState, which opens the dialog.
        viewModel.handleErrorState(bank.await { viewModel.errorState.value })

        val dialog = viewModel.dialogState.value!!
        assertEquals(R.string.major_outage_title, dialog.title)
        // The dialog's negative action sets the help link state.
        dialog.negativeAction()
        assertNotNull(viewModel.helpLinkState.value)
    }

    @Test
    fun theLoginPromoIsTheBanksUnexpiredBannerForTheLoginPage() {
        val host = Robolectric.buildActivity(TaskHostActivity::class.java).setup().get()
        var promo: PromoMessage? = null
        // Registered under "promo", the same tag the fetch is started with below, so the broker's
        // result reaches this callback. A failure rethrows the error.
        host.callbacks["promo"] = object : BrokerCallback<PromoMessage, Throwable>() {
            override fun onSuccess(result: PromoMessage) {
                promo = result
            }

            override fun onFailure(error: Throwable) = throw error
        }

        App.getInstance().promoMessageBroker.startPromoFetch(host.supportFragmentManager, true, "promo")

        // Polls until the callback has stored a promo.
        assertEquals("Talk to us about a home loan", bank.await { promo }.message)
    }
}
