package nz.co.dorrifen.one.feature.payees

import analytics.AnalyticsTracker
import analytics.GlobalAnalyticsState
import android.os.Looper
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.SavedStateHandle
import com.worklight.wlclient.api.WLClient
import com.worklight.wlclient.auth.WLAuthorizationManagerInternal
import featureflags.FeatureFlagChecker
import java.net.URL
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import nz.co.dorrifen.core.networking.NetworkAdapter
import nz.co.dorrifen.one.RobolectricDevice
import nz.co.dorrifen.one.core.featureflags.FeatureFlag
import nz.co.dorrifen.one.data.payees.domain.PayeesInteractor
import nz.co.dorrifen.one.data.payees.internal.Mf8PayeesRepository
import nz.co.dorrifen.one.feature.payees.internal.detail.IxdeNixViewModel
import nz.co.dorrifen.one.feature.payees.internal.detail.NavigationEvent
import nz.co.dorrifen.one.feature.payees.internal.entryform.PayeeEntryFormEffect
import nz.co.dorrifen.one.feature.payees.internal.entryform.PayeeEntryFormViewModel
import nz.co.dorrifen.one.feature.payees.internal.list.PayeeListState
import nz.co.dorrifen.one.feature.payees.internal.list.PayeeListViewModel
import nz.co.dorrifen.one.feature.payees.internal.reference.PayeeReferenceDetailsViewModel
import nz.co.dorrifen.one.feature.payees.internal.reference.ReferenceState
import nz.co.dorrifen.standin.BankServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.navigation.BottomNavController
import app.navigation.BottomTabBridge
import banking.navigation.NavDestination2
import banking.navigation.Navigator2
import nz.co.dorrifen.core.navigation.NavigationTransitionType
import nz.co.dorrifen.one.HiltHostActivity
import org.greenrobot.eventbus.EventBus
import org.robolectric.Robolectric
import payees.PayeesRepositoryAdapter

/** The payees jobs through their view models and the app's repository, on the stand-in server, as customer 10000001. */
@RunWith(RobolectricTestRunner::class)
class PayeesTest {

    private lateinit var server: BankServer
    private lateinit var payees: PayeesInteractor
    private val resources = RuntimeEnvironment.getApplication().resources
    private val analyticsTracker = AnalyticsTracker(GlobalAnalyticsState())
    private val customer get() = server.bank().customer("10000001")

    @Before
    fun logIn() {
        server = BankServer.start(0)
        RobolectricDevice.prepare(RuntimeEnvironment.getApplication())
        WLClient.createInstance(RuntimeEnvironment.getApplication())
        WLClient.getInstance().serverUrl = URL(server.url() + "/mfp")
        payees = PayeesRepositoryAdapter(Mf8PayeesRepository(NetworkAdapter(), Json))
        // The SDK registers its client on the first call; the customer's session then starts on it.
        call { payees.validateAccountNumber("") }
        val bank = server.bank()
        bank.startSession(bank.client(WLAuthorizationManagerInternal.getInstance().clientId), customer)
    }

    @After
    fun stopServer() = server.close()

    @Test
    fun payeesFragmentListsThePayeesAndATapOpensTheDetail() {
        val host = Robolectric.buildActivity(HiltHostActivity::class.java).setup().get()
        val navigator = object : Navigator2 {
            override fun navigateTo(destination: NavDestination2, transitionType: NavigationTransitionType?) = Unit
            override fun showFragment(fragmentManager: FragmentManager) = Unit
        }
        val flags = object : FeatureFlagChecker {
            override fun isEnabled(flag: FeatureFlag) = false
        }
        // The navigator is nav's binding, not yet in the app's graph: handed in once the fragment is injected.
        host.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentAttached(fm: FragmentManager, fragment: Fragment, context: android.content.Context) {
                (fragment as PayeesFragment).appNavigator = navigator
                fragment.bottomTabManager = BottomNavController(navigator, BottomTabBridge(host.application, EventBus.getDefault()), flags)
            }
        }, false)
        val fragment = PayeesFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        await { screen(fragment).find("City Power") != null }
        click(screen(fragment).find("Sam (Sam Rivers)")!!)
        await { screen(fragment).find("01-0123-0456789-000") != null && screen(fragment).find("City Power") == null }
    }

    @Test
    fun payeesListAndFilter() {
        val list = PayeeListViewModel(payees, analyticsTracker, object : FeatureFlagChecker {
            override fun isEnabled(flag: FeatureFlag) = false
        })
        await { list.uiState.value.listState is PayeeListState.Content }
        assertEquals(listOf("Sam (Sam Rivers)" to "01-0123-0456789-000", "City Power" to "02-0100-0012345-000"), shown(list))

        list.onSearchQueryChanged("0100")
        assertEquals(listOf("City Power"), shown(list).map { it.first })
        list.onSearchQueryChanged("0101230")
        assertEquals(listOf("Sam (Sam Rivers)"), shown(list).map { it.first })
        list.onSearchQueryChanged("Sam")
        assertEquals(listOf("Sam (Sam Rivers)"), shown(list).map { it.first })
        list.onSearchQueryChanged("water")
        assertEquals(PayeeListState.NoResults, list.uiState.value.listState)
    }

    @Test
    fun payeeDetailOpensEditAndDeletes() {
        call { payees.loadPayees(false) }
        val detail = IxdeNixViewModel(SavedStateHandle(mapOf("payeeId" to "p-1001")), payees, resources)
        assertEquals("Sam (Sam Rivers)", detail.viewState.value.ixdeNix.displayName)
        assertEquals("01-0123-0456789-000", detail.viewState.value.ixdeNix.accountNumber)

        detail.onPayeeEditClicked()
        assertEquals(NavigationEvent.EditPayee("p-1001"), detail.viewState.value.navigationEvent)
        detail.onNavigationHandled()
        detail.onPayeeDeleteClicked()
        assertTrue(detail.viewState.value.showDeleteConfirmDialog)
        detail.onPayeeDeleteConfirmClicked()
        await { detail.viewState.value.navigationEvent == NavigationEvent.Back }
        assertEquals(listOf("p-1002"), customer.payees.map { it.payeeId })
    }

    @Test
    fun payeeAddedWithAValidAccountThenEdited() {
        val add = PayeeEntryFormViewModel(resources, payees, analyticsTracker)
        add.initialise(Route.PAYEE_ADD.route, null, null)
        add.onNameChanged(TextFieldValue("Pat Kerr"))
        add.onNicknameChanged(TextFieldValue("Pat"))
        add.onAccountNumberChanged(TextFieldValue("01-0902-0068388-00"))
        add.onSaveClicked()
        await { add.stateFlow.value.accountNumberInput.errorText != null }
        assertEquals("Enter a valid account number", add.stateFlow.value.accountNumberInput.errorText)
        assertEquals(2, customer.payees.size)

        add.onAccountNumberChanged(TextFieldValue("01-0902-0068389-00"))
        add.onSaveClicked()
        await { add.stateFlow.value.navigationEvent != null }
        val payeeId = (add.stateFlow.value.navigationEvent as PayeeEntryFormEffect.ShowAddedIxdeNix).payeeId
        val added = customer.payees.single { it.payeeId == payeeId }
        assertEquals(listOf("Pat Kerr", "Pat", "0109020068389000"), listOf(added.name, added.nickname, added.accountNumber))

        val edit = PayeeEntryFormViewModel(resources, payees, analyticsTracker)
        edit.initialise(Route.PAYEE_EDIT.route, null, payeeId)
        assertEquals("01-0902-0068389-000", edit.stateFlow.value.accountNumberInput.text.text)
        edit.onNicknameChanged(TextFieldValue("Patty"))
        edit.onSaveClicked()
        await { edit.stateFlow.value.navigationEvent != null }
        assertEquals(PayeeEntryFormEffect.ShowAddedIxdeNix(payeeId, null), edit.stateFlow.value.navigationEvent)
        assertEquals("Patty", added.nickname)
    }

    @Test
    fun referenceEnteredGoesWithTheNewPayee() {
        val reference = PayeeReferenceDetailsViewModel(resources, analyticsTracker)
        reference.initialise(null, null, null)
        reference.onParticularsChanged(TextFieldValue("Flat 2"))
        reference.onReferenceChanged(TextFieldValue("Rent#May"))
        reference.copyValuesToForm()
        reference.onDone()
        val details = (reference.getState().value.navigationEvent as ReferenceState.OnDone).referenceDetails

        val add = PayeeEntryFormViewModel(resources, payees, analyticsTracker)
        add.initialise(Route.PAYEE_ADD.route, SavedStateHandle(mapOf("referenceDetails" to details)), null)
        add.onNameChanged(TextFieldValue("Landlord"))
        add.onAccountNumberChanged(TextFieldValue("01-0902-0068389-00"))
        add.onSaveClicked()
        await { add.stateFlow.value.navigationEvent != null }
        val added = customer.payees.last()
        assertEquals(listOf("Flat 2", "RentMay", "Flat 2"), listOf(added.payeeParticulars, added.payeeReference, added.payerParticulars))
    }

    private fun shown(list: PayeeListViewModel) =
        (list.uiState.value.listState as PayeeListState.Content).payeeList.map { it.displayName to it.accountNumber }

    /** The fragment's Compose screen, laid out as a frame draws it (Robolectric's host draws none). */
    private fun screen(fragment: PayeesFragment): SemanticsNode {
        val root = (fragment.requireView() as ViewGroup).getChildAt(0) as ViewRootForTest
        root.view.requestLayout()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16))
        return root.semanticsOwner.rootSemanticsNode
    }

    private fun click(node: SemanticsNode) {
        node.config[SemanticsActions.OnClick].action!!()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun SemanticsNode.find(text: String): SemanticsNode? {
        val texts = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
        return if (text in texts) this else children.firstNotNullOfOrNull { it.find(text) }
    }

    /** Runs the main looper until the condition holds; the SDK answers on its own threads. */
    private fun await(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline)
            // A frame's time passes too, so a screen showing the new state is composed.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16))
            Thread.sleep(10)
        }
    }

    private fun <T> call(block: suspend () -> T): T {
        val result = CompletableFuture.supplyAsync { runBlocking { block() } }
        await { result.isDone }
        return result.get()
    }
}
