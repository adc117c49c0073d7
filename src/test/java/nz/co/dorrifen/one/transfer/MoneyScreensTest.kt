package nz.co.dorrifen.one.transfer

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.features.ViewInstanceNative
import app.features.ViewInstanceWebView
import app.networking.Endpoint
import app.quoting.QuoteEscaper
import com.worklight.wlclient.auth.WLAuthorizationManagerInternal
import nz.co.dorrifen.core.networking.EndpointType
import nz.co.dorrifen.core.networking.NetworkAdapter
import nz.co.dorrifen.one.App
import nz.co.dorrifen.one.R
import nz.co.dorrifen.one.ToolbarHostActivity
import nz.co.dorrifen.one.await
import nz.co.dorrifen.one.call
import nz.co.dorrifen.one.ui.login.StandInBank
import nz.co.dorrifen.one.feature.paymentconsent.PaymentConsentFragment
import nz.co.dorrifen.one.feature.paytransfershub.PayAndTransfersHubFragment
import nz.co.dorrifen.one.infrastructure.api.MobileFirstApiHeaderProvider
import nz.co.dorrifen.one.model.event.RoutingRequestEvent
import nz.co.dorrifen.one.paytax.PayTaxFragment
import nz.co.dorrifen.one.transfer.authorise.AuthorisePaymentFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import verification.TransferVerificationListener

/** The money screens as the app shows them (the pay & transfers hub, payment consent, the transfer form and its authorise dialog), on the stand-in bank as customer 10000001. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1200dp")
class MoneyScreensTest {

    private val app = RuntimeEnvironment.getApplication() as App
    private lateinit var host: ToolbarHostActivity
    private val routed = mutableListOf<RoutingRequestEvent>()
    private val routing = object {
        @Subscribe
        fun onRoutingRequest(event: RoutingRequestEvent) {
            routed += event
        }
    }

    @get:Rule
    val bank = StandInBank()

    @Before
    fun logIn() {
        // The SDK registers its client on the first call; the customer's session then starts on it.
        call { NetworkAdapter().execute(Endpoint("/mfp/api/adapters/customerAdapter/GET_CustomerDataV2", EndpointType.MF8)) }
        val server = bank.server.bank()
        server.startSession(server.client(WLAuthorizationManagerInternal.getInstance().clientId), server.customer("10000001"))
        App.getComponent().featureRegistrar().register()
        EventBus.getDefault().register(routing)
        host = Robolectric.buildActivity(ToolbarHostActivity::class.java).setup().get()
    }

    @After
    fun stopListening() = EventBus.getDefault().unregister(routing)

    @Test
    fun hubRowsAndTilesOpenTheirDestinations() {
        val hub = show(PayAndTransfersHubFragment())

        listOf("Pay tax", "Transfer", "Overseas payments", "Planned payments", "Manage payees", "Pay").forEach { click(hub, it) }
        assertEquals(
            listOf(PayTaxFragment::class.java, TransferFundsFragmentV2::class.java, "payments-transfers overseas", "payment-transfer/planned-payments", "payees", "payments-transfers"),
            routed.map { event ->
                (event.viewInstance as? ViewInstanceNative)?.fragment?.javaClass
                    ?: (event.viewInstance as ViewInstanceWebView).let { it.deepLink + if (it.params?.toMap()?.get("overseasPayment") == true) " overseas" else "" }
            },
        )
    }

    @Test
    fun consentPageLoadsAndIsHandedTheSessionsToken() {
        val consent = show(PaymentConsentFragment.newInstance("consent-0001"))
        val page = (1..100).firstNotNullOfOrNull { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16)); webView(consent.requireView()) }!!
        val url = bank.server.url() + "/apps/open-banking/app.html?oba_request=consent-0001"
        assertEquals(url, shadowOf(page).lastLoadedUrl)

        shadowOf(page).webViewClient.onPageFinished(page, url)
        val token = QuoteEscaper.quote(MobileFirstApiHeaderProvider().accessToken()!!)
        assertEquals("javascript:(function f() { window.authorisationToken=$token; })()", shadowOf(page).lastLoadedUrl)
    }

    @Test
    fun transferFormConfirmsTheTypedAmountBetweenThePickedAccounts() {
        val transfer = show(TransferFundsFragmentV2())
        val form = ViewModelProvider(transfer, App.getComponent().viewModelFactory())[TransferFundsViewModelV2::class.java]
        await { form.accountsResult.value?.data != null }
        // As the account pickers set them.
        form.setSelectingFrom(true)
        form.onAccountSelected(1)
        form.setSelectingFrom(false)
        form.onAccountSelected(2)
        transfer.requireView().requireViewById<EditText>(R.id.transfer_amount).setText("12.50")

        transfer.requireView().requireViewById<View>(R.id.transfer_submit).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue((ShadowDialog.getLatestDialog() as AlertDialog).isShowing)
        val confirmation = form.showConfirmation.value!!
        assertEquals(listOf("Everyday", "Savings", "$12.50"), listOf(confirmation.from, confirmation.to, confirmation.amount))
        // Sending shows the loading bar of the app's activity (MasterActivity), which cannot start yet; the transfer itself is MoneyJobsTest's.
    }

    @Test
    fun authoriseDialogAsksTheGuardianQuestionAndHandsOnTheAnswer() {
        val transfer = show(TransferFundsFragmentV2())
        val answers = mutableListOf<String>()
        val authorise = AuthorisePaymentFragment.showAuthorisePaymentDialog(host.supportFragmentManager, transfer, true, null, null)
        authorise.setChallengeCallbacks(object : TransferVerificationListener {
            override fun onCancel() = Unit
            override fun submitKbaAnswer(id: String, answer: String) {
                answers += answer
            }
            override fun submitOneTimeCode(code: String, attemptCount: Int) = Unit
        })
        // The question is the answer field's hint.
        await { authorise.view?.findViewById<EditText>(R.id.authorise_answer)?.hint == "What was the name of your first pet?" }

        authorise.requireView().requireViewById<EditText>(R.id.authorise_answer).setText("Rusty")
        shadowOf(Looper.getMainLooper()).idle()
        authorise.requireView().requireViewById<View>(R.id.authorise_continue).performClick()
        assertEquals(listOf("Rusty"), answers)
    }

    private fun <T : Fragment> show(fragment: T): T {
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return fragment
    }

    private fun webView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webView(view.getChildAt(it)) }
        else -> null
    }

    /** Taps the Compose node showing [text], laid out as a frame draws it (Robolectric's host draws none). */
    private fun click(fragment: Fragment, text: String) {
        val root = (fragment.requireView() as ViewGroup).getChildAt(0) as ViewRootForTest
        root.view.requestLayout()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16))
        root.semanticsOwner.rootSemanticsNode.find(text)!!.config[SemanticsActions.OnClick].action!!()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun SemanticsNode.find(text: String): SemanticsNode? {
        val texts = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
        return if (text in texts) this else children.firstNotNullOfOrNull { it.find(text) }
    }
}
