package nz.co.dorrifen.one.ui.login

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import app.guardian.GuardianAssessmentDialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.networking.Endpoint
import broker.BrokerCallback
import com.worklight.wlclient.api.WLClient
import com.worklight.wlclient.auth.WLAuthorizationManagerInternal
import nz.co.dorrifen.core.networking.EndpointType
import nz.co.dorrifen.core.networking.NetworkAdapter
import nz.co.dorrifen.one.App
import nz.co.dorrifen.one.R
import nz.co.dorrifen.one.RobolectricDevice
import nz.co.dorrifen.one.call
import nz.co.dorrifen.one.appconfig.environment.EnvironmentConfiguration
import nz.co.dorrifen.one.appconfig.environment.model.KnownEnvironment
import nz.co.dorrifen.one.feature.accounts.AccountListFragment
import nz.co.dorrifen.one.session.SessionManager
import nz.co.dorrifen.one.ui.MasterActivity
import nz.co.dorrifen.one.ui.login.screens.FullLoginFragment
import nz.co.dorrifen.standin.BankServer
import org.junit.Assert.fail
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowWindowManagerImpl
import java.time.Duration
import java.util.concurrent.ThreadPoolExecutor
import tasks.FragmentTaskRunner
import utils.ViewUtils

/** The stand-in bank on loopback, the app's setting pointed at it and the MobileFirst SDK started, for one test. */
class StandInBank : ExternalResource() {

    lateinit var server: BankServer
    val app: App get() = RuntimeEnvironment.getApplication() as App

    override fun before() {
        server = BankServer.start(0)
        System.setProperty(KnownEnvironment.SERVER_SETTING, server.host())
        RobolectricDevice.prepare(app)
        // A new process of the app starts without the session manager of an earlier one.
        SessionManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // Nor the last tap of its double-tap guard: each test's clock starts again.
        ViewUtils::class.java.getDeclaredField("lastInteraction").apply { isAccessible = true }.setLong(null, -500L)
        WLClient.createInstance(app).setServerUrl(EnvironmentConfiguration(app).environment.worklightUrl)
    }

    private val started = mutableListOf<ActivityController<out Activity>>()

    /** Taps the Compose node showing (or described by) [text] once shown, in the fragment's top window or another window over it (a bottom sheet's). */
    fun click(fragment: Fragment, text: String) {
        val node = await { roots(fragment).filterNotNull().firstNotNullOfOrNull { it.find(text) } }
        node.config[SemanticsActions.OnClick].action!!()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Types [text] into the [index]th Compose text field of the fragment's top window, as the keyboard's input does. */
    fun type(fragment: Fragment, index: Int, text: String) {
        val field = await { roots(fragment).first()?.fields()?.getOrNull(index) }
        field.config[SemanticsActions.SetText].action!!(AnnotatedString(text))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Whether the fragment's top window shows [text] (or a field holding it) now. */
    fun shows(fragment: Fragment, text: String) = roots(fragment).first()?.find(text) != null

    /** The Compose content of the fragment's top window (a Compose dialog over it, else its own view; null while not composed), then of the other windows over it, laid out as a frame draws them (Robolectric's host draws none). */
    private fun roots(fragment: Fragment): List<SemanticsNode?> {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16))
        val top = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.window!!.decorView.first { view -> view is AbstractComposeView } != null }
            ?.window?.decorView ?: fragment.requireView()
        val windows = Shadow.extract<ShadowWindowManagerImpl>(fragment.requireActivity().windowManager).views
        return (listOf(top.first { it is ViewRootForTest } as ViewRootForTest?) + windows.map { (it as? ViewGroup)?.getChildAt(0) as? ViewRootForTest }).map { root ->
            root?.view?.requestLayout()
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16))
            root?.semanticsOwner?.rootSemanticsNode
        }
    }

    private fun View.first(match: (View) -> Boolean): View? =
        if (match(this)) this else (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).first(match) } }

    private fun SemanticsNode.find(text: String): SemanticsNode? {
        val texts = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() +
            listOfNotNull(config.getOrNull(SemanticsProperties.EditableText)?.text)
        return if (layoutInfo.isDeactivated) null else if (text in texts) this else children.firstNotNullOfOrNull { it.find(text) }
    }

    private fun SemanticsNode.fields(): List<SemanticsNode> = listOfNotNull(takeIf { SemanticsActions.SetText in config }) + children.flatMap { it.fields() }

    /** Starts the app from its launcher activity (or with [intent]) as a returning user who has passed the first-start screens. */
    fun startLoggedOut(intent: Intent? = null): MasterActivity {
        passFirstStartScreens()
        return start(MasterActivity::class.java, intent)
    }

    /** Logs customer 10000001 in from a logged-out start (with [intent]) as the user does, up to [landing]. */
    fun logIn(intent: Intent? = null, landing: Class<out Fragment> = AccountListFragment::class.java): MasterActivity =
        logIn(startLoggedOut(intent), landing)

    /** Logs customer 10000001 in on the login [activity] shows, as the user does (the password, then the guardian answer if asked), up to [landing]. */
    fun logIn(activity: MasterActivity, landing: Class<out Fragment>): MasterActivity {
        val login = await { activity.supportFragmentManager.find(FullLoginFragment::class.java) }
        // The customer id is typed only where the screen shows its field (a remembered device's login hides it).
        if (login.requireView().requireViewById<View>(R.id.customer_id).visibility == View.VISIBLE) login.type(R.id.customer_id, "10000001")
        login.type(R.id.password, "Passw0rd!")
        login.tap(R.id.login_button)
        // A device the bank has seen with the behaviour session's id is asked no question.
        val guardian = await { activity.supportFragmentManager.run { find(GuardianAssessmentDialogFragment::class.java) ?: find(landing) } }
        if (guardian is GuardianAssessmentDialogFragment) {
            // The question shows two seconds after the dialog opens.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
            guardian.type(R.id.answerInput, "rusty")
            guardian.tap(R.id.submitButton)
        }
        await { activity.supportFragmentManager.find(landing) }
        return activity
    }

    private fun passFirstStartScreens() = app.appState.run {
        markPhoneStatePermissionSelected()
        acceptDisclosure()
        markWalkthroughComplete()
    }

    /**
     * Customer [id]'s session started on the SDK's client, as after a login, with what the logged-out start did before
     * it: the first-start screens passed, the features registered and the bank's flags read.
     */
    fun startSession(id: String = "10000001") {
        // The SDK registers its client on the first call; the customer's session then starts on it.
        call { NetworkAdapter().execute(Endpoint("/mfp/api/adapters/customerAdapter/GET_CustomerDataV2", EndpointType.MF8)) }
        val bank = server.bank()
        bank.startSession(bank.client(WLAuthorizationManagerInternal.getInstance().clientId), bank.customer(id))
        passFirstStartScreens()
        App.getComponent().featureRegistrar().register()
        call { App.getComponent().featureFlagInteractor().refreshFlags() }
    }

    /** Starts [activity] as Android does; it ends with the test, so its screens leave the app's event bus. */
    fun <A : Activity> start(activity: Class<A>, intent: Intent? = null): A =
        Robolectric.buildActivity(activity, intent).also { started += it }.setup().get()

    override fun after() {
        // Broker tasks still running end in this test, their results handed to its screens rather than the next test's.
        val tasks = FragmentTaskRunner::class.java.getDeclaredField("EXECUTOR").apply { isAccessible = true }.get(null) as ThreadPoolExecutor
        val deadline = System.currentTimeMillis() + 10_000
        while (tasks.activeCount > 0 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
        started.forEach { it.pause().stop().destroy() }
        // The behaviour SDK's client is the process's: it ends with the app, not uploading to this server in the next test.
        com.meltatec.client.android.sdk.MeltaTecClient.stop()
        System.clearProperty(KnownEnvironment.SERVER_SETTING)
        server.close()
    }

    /** Starts a broker task under [tag], its result handed to the callback put in the host's [callbacks], and gives the result (Unit for none) or the error. */
    fun runTask(callbacks: MutableMap<String, BrokerCallback<*, *>>, tag: String, start: (String) -> Unit): Any {
        var outcome: Any? = null
        callbacks[tag] = object : BrokerCallback<Any, Throwable>() {
            override fun onSuccess(result: Any?) {
                outcome = result ?: Unit
            }

            override fun onFailure(error: Throwable) {
                outcome = error
            }
        }
        start(tag)
        return await { outcome }
    }

    /** Runs the main looper until [value] gives non-null (the SDK, the server and the app's threads answer meanwhile). */
    fun <T> await(value: () -> T?): T {
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(20)
        }
        fail("no answer in time")
        throw AssertionError()
    }
}

/** The shown fragment of this type, at any depth, once its view is made. */
fun <T : Fragment> FragmentManager.find(type: Class<T>): T? =
    fragments.firstNotNullOfOrNull { if (type.isInstance(it) && it.view != null) type.cast(it) else if (it.isAdded) it.childFragmentManager.find(type) else null }

fun Fragment.type(id: Int, text: String) = requireView().requireViewById<EditText>(id).setText(text)

fun Fragment.tap(id: Int) = requireView().requireViewById<View>(id).performClick()

/** The error message that the text field [id]'s layout shows. */
fun Fragment.error(id: Int) = generateSequence(requireView().requireViewById<View>(id).parent) { it.parent }
    .filterIsInstance<TextInputLayout>().first().error?.toString()
