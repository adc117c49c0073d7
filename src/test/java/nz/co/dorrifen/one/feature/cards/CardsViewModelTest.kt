/*
 * Runs the cards view model, the two manage-cards screens and the Google Pay splash against a
 * local bank server, as customer 10000001. Before each test, logIn starts the server, points the
 * app's environment and the Worklight client at it, and waits for a view model made without a
 * session to fail loading. It then opens a session for the SDK's client and waits for a second
 * view model to load the cards. Tests share the server, that view model, the static
 * TapAndPayClient tokens, the default EventBus and the destinations list. stopBank clears the
 * environment setting and closes the server.
 */
package nz.co.dorrifen.one.feature.cards

import nz.co.dorrifen.one.ToolbarHostActivity
import nz.co.dorrifen.one.await
import android.app.Activity
import android.os.Looper
import com.worklight.wlclient.api.WLClient
import com.google.android.gms.tapandpay.TapAndPayClient
import com.worklight.wlclient.auth.WLAuthorizationManagerInternal
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.runBlocking
import nz.co.dorrifen.one.App
import nz.co.dorrifen.one.RobolectricDevice
import nz.co.dorrifen.one.appconfig.environment.EnvironmentConfiguration
import nz.co.dorrifen.one.appconfig.environment.model.KnownEnvironment
import nz.co.dorrifen.one.feature.cards.internal.CardActionState
import nz.co.dorrifen.one.feature.cards.internal.CardActionState.BottomSheet
import nz.co.dorrifen.one.feature.cards.internal.CardsContract.CardActionError
import nz.co.dorrifen.one.feature.cards.internal.CardsContract.IconButtonType
import nz.co.dorrifen.one.feature.cards.internal.CardsContract.ScreenState
import nz.co.dorrifen.one.feature.cards.internal.CardsViewModel
import com.google.android.gms.tapandpay.TapAndPay
import com.google.android.gms.tapandpay.TokenInfo
import nz.co.dorrifen.one.manage_cards.ManageCardsFragmentV2
import nz.co.dorrifen.one.manage_cards.ManageCardsFragment
import nz.co.dorrifen.one.manage_cards.ManageCardsViewModelV2
import nz.co.dorrifen.one.manage_cards.model.GooglePayStateV2
import nz.co.dorrifen.standin.BankServer
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.cards.GooglePaySplashDialog
import banking.navigation.NavDestination2
import banking.navigation.Navigator2
import nz.co.dorrifen.core.navigation.NavigationTransitionType
import nz.co.dorrifen.one.R
import nz.co.dorrifen.one.infrastructure.routing.Router
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.features.ViewInstanceWebView
import nz.co.dorrifen.one.model.event.RoutingRequestEvent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A failed block on the cards view model (the cards screen's error path; the screen's journeys are CardsScreenTest's), its card-detail and PIN buttons, manage cards V1 and V2 (their screens), adding a card to
 * Google Pay and the Google Pay splash through the view models and screens the app's component makes, on the stand-in bank, as customer 10000001.
 */
@RunWith(RobolectricTestRunner::class)
class CardsViewModelTest {

    /**
     * Robolectric's application, shared by the device preparation, the Worklight client and the
     * environment configuration below.
     */
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: BankServer
    /**
     * Assigned only at the end of logIn, once its cards have loaded, so every test starts with
     * both cards in its state.
     */
    private lateinit var viewModel: CardsViewModel
    /**
     * A getter, so each read fetches the customer's cards from the server again and sees statuses
     * changed by the app or by the test.
     */
    private val cards get() = server.bank().customer("10000001").cards

    @Before
    fun logIn() {
        // The server's host goes into the environment setting before EnvironmentConfiguration is
        // built below; that configuration's worklightUrl is then given to the client.
        server = BankServer.start(0)
        System.setProperty(KnownEnvironment.SERVER_SETTING, server.host())
        RobolectricDevice.prepare(app)
        WLClient.createInstance(app)
        WLClient.getInstance().setServerUrl(EnvironmentConfiguration(app).environment.worklightUrl)
        // Without the customer's session the cards don't load; the SDK registers its client meanwhile.
        val loggedOut = App.getComponent().cardsViewModel()
        await { loggedOut.state.value.screenState == ScreenState.CARDS_FETCH_FAIL }
        val bank = server.bank()
        // The client id is read only after the failed load above, once the SDK has registered; the
        // session joins that client to the customer.
        bank.startSession(bank.client(WLAuthorizationManagerInternal.getInstance().clientId), bank.customer("10000001"))
        // Requested again once the session exists and awaited until it reaches
        // CARDS_FETCH_SUCCESS.
        viewModel = App.getComponent().cardsViewModel()
        await { viewModel.state.value.screenState == ScreenState.CARDS_FETCH_SUCCESS }
    }

    @After
    fun stopBank() {
        // Cleared so that the next test's logIn sets the host of its own server.
        System.clearProperty(KnownEnvironment.SERVER_SETTING)
        server.close()
    }

    /**
     * Casts the current action state to BottomSheet, so it throws unless an icon button has opened
     * a sheet first. It then confirms that sheet's primary action.
     */
    private fun primary() = viewModel.onBottomSheetActionClicked(viewModel.state.value.cardActionState as BottomSheet)

    /**
     * Throws if the card at index has no icon buttons (the !!), or if none of them is BLOCK_CARD
     * (first).
     */
    private fun blockButton(index: Int) = viewModel.state.value.getIconButton(index)!!.first { it.type == IconButtonType.BLOCK_CARD }

    @Test
    fun manageCardsListsTheSameCardsAndAddsOneToGooglePay() {
        // refreshFlags is a suspend call, so it runs on another thread inside runBlocking. The
        // test polls isDone with await rather than blocking on the future.
        val flags = CompletableFuture.supplyAsync { runBlocking { App.getComponent().featureFlagInteractor().refreshFlags() } }
        await { flags.isDone }
        val manageCards = App.getComponent().viewModelFactory().create(ManageCardsViewModelV2::class.java)
        TapAndPayClient.tokens = emptyList()
        manageCards.setPhoneAndNfcState(isPhone = true, isNfcCapable = true)
        cards[1].holder = "Additional Card"
        manageCards.refreshData()
        await { manageCards.getLoadingState().value == false }
        val listed = manageCards.getCardsState().value!!.cards.flatMap { it.instances }
        // The screen's rows come from every card's instances, flattened, and must match the
        // carousel captions one for one and in order.
        assertEquals(viewModel.state.value.carousalPages.map { it.caption }, listed.map { it.cardNumber })
        assertEquals(GooglePayStateV2.ADD_TO_GPAY, listed[0].googlePayState)
        assertEquals("only a primary or joint card can go to Google Pay", listOf(true, false), listed.map { it.isEligibleForGooglePay })

        cards[0].status = "Blocked"
        // Adding needs an Activity; an unstarted, bare one is enough here.
        manageCards.addToGooglePay(listed[0].cardKey, listed[0].name, listed[0].digitalTokenReferenceId, Robolectric.buildActivity(Activity::class.java).get())
        await { TapAndPayClient.tokens.isNotEmpty() }
        assertEquals(listOf("1234"), TapAndPayClient.tokens.map { it.fpanLastFour })
        // The list reloads once the add is done (with the bank's change meanwhile), the card shown as added: the bank lists its Google Pay instance now.
        await { manageCards.getCardsState().value!!.cards.flatMap { it.instances }[0].status != listed[0].status }
        assertEquals(GooglePayStateV2.ADDED, manageCards.getCardsState().value!!.cards.flatMap { it.instances }[0].googlePayState)
    }

    /**
     * Collects the deep link of each RoutingRequestEvent posted while it is registered. The cast
     * fails for any route that is not a web view.
     */
    inner class Routes {
        val links = mutableListOf<String>()

        @Subscribe
        fun onRoute(event: RoutingRequestEvent) {
            links += (event.viewInstance as ViewInstanceWebView).deepLink
        }
    }

    @Test
    fun cardDetailsAndThePinButtonOpenTheSelectedCardsDetailPage() {
        val routes = Routes().also { EventBus.getDefault().register(it) }
        // Reads each card's CARD_DETAILS button: disabled for card 0 and enabled for card 1.
        val cardDetails = (0..1).map { index -> viewModel.state.value.getIconButton(index)!!.first { it.type == IconButtonType.CARD_DETAILS }.enabled }
        assertEquals("card details as the bank allows each card's", listOf(false, true), cardDetails)
        // Selects card 1 before the clicks, so the routes they post carry card 1.
        viewModel.onSelectedCardIndexChange(1)
        // Clicks every enabled button except block, which are card details and the PIN button;
        // each posts one route, so two identical links are expected.
        viewModel.state.value.getIconButton(1)!!.filter { it.type != IconButtonType.BLOCK_CARD && it.enabled }.forEach(viewModel::onIconButtonClicked)
        // Unregistered before the assertion, so this test instance stays off the default EventBus
        // after the test ends.
        EventBus.getDefault().unregister(routes)
        assertEquals(listOf("card-detail/1", "card-detail/1"), routes.links)
    }

    @Test
    fun aFailedBlockShowsTheErrorAndLeavesTheCard() {
        viewModel.onIconButtonClicked(blockButton(0))
        // Ends the session between opening the block sheet and confirming it, so the bank refuses
        // the block request.
        server.bank().endSession(server.bank().client(WLAuthorizationManagerInternal.getInstance().clientId))
        primary()
        await { viewModel.state.value.cardActionState == CardActionState.Error(CardActionError.BLOCK_CARD) }
        // The failed request leaves the card's status unchanged at the bank.
        assertEquals("Normal", cards[0].status)
    }

    /**
     * Filled only by the navigator that host() gives each splash dialog. JUnit makes a new
     * instance for each test, so each test starts with an empty list.
     */
    private val destinations = mutableListOf<NavDestination2>()

    /** The screens' host, joined to the app's graph; the splash's navigator records where it goes. */
    private fun host(): ToolbarHostActivity {
        val host = Robolectric.buildActivity(ToolbarHostActivity::class.java).setup().get()
        val navigator = object : Navigator2 {
            override fun navigateTo(destination: NavDestination2, transitionType: NavigationTransitionType?) { destinations += destination }
            override fun showFragment(fragmentManager: FragmentManager) = Unit
        }
        // With recursive false, only fragments attached directly to the host's manager get the
        // recording router. The splash shown there is one of them.
        host.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentAttached(fm: FragmentManager, fragment: Fragment, context: android.content.Context) {
                (fragment as? GooglePaySplashDialog)?.router = Router(navigator, EventBus.getDefault())
            }
        }, false)
        return host
    }

    /** The card numbers the list shows, row by row; a Google Pay row shows none. */
    private fun rows(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.card_number)?.text?.toString() }

    @Test
    fun manageCardsScreenListsTheCustomersCards() {
        val fragment = ManageCardsFragmentV2()
        host().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.manage_cards_card_list)!!
        await { rows(list) == cards.map { it.cardNumber } }
    }

    @Test
    fun firstManageCardsScreenListsTheCardsWithGooglePayRowsForThoseNotInTheWallet() {
        val flags = CompletableFuture.supplyAsync { runBlocking { App.getComponent().featureFlagInteractor().refreshFlags() } }
        await { flags.isDone }
        // One active wallet token with last four 1234, so only the other card, ending 1111, gets a
        // Google Pay row (the trailing null).
        TapAndPayClient.tokens = listOf(TokenInfo("token-1", "1234", TapAndPay.TOKEN_STATE_ACTIVE))
        val fragment = ManageCardsFragment()
        host().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.manage_cards_recycler_view)!!
        await { rows(list) == listOf("4835-XXXX-XXXX-1234", "4111-XXXX-XXXX-1111", null) }
        // Adding the second card to Google Pay reloads the list without its Google Pay row.
        list.getChildAt(2).findViewById<android.view.View>(R.id.container)!!.performClick()
        await { rows(list) == listOf("4835-XXXX-XXXX-1234", "4111-XXXX-XXXX-1111") }
    }

    @Test
    fun googlePaySplashLeadsToManageCards() {
        val splash = GooglePaySplashDialog.newInstance()
        splash.show(host().supportFragmentManager, "TAG_GOOGLE_PAY_SPLASH_SCREEN")
        // Runs the pending show transaction so the splash has a view to click.
        shadowOf(Looper.getMainLooper()).idle()
        splash.requireView().findViewById<android.view.View>(R.id.googlePaySplashManageCardsLayout)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf<NavDestination2>(NavDestination2.Cards), destinations)
        // Any of the three states counts as closed: being removed, having no dialog, or a dialog
        // that is not showing.
        assertTrue(splash.isRemoving || splash.dialog == null || !splash.dialog!!.isShowing)
    }
}
