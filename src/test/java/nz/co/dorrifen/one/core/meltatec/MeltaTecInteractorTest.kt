/*
 * Runs MeltaTecInteractor and the MeltaTecClient SDK against a BankServer started for each test,
 * and reads back what that server received through BehaviourRoutes.received, keyed by the csid
 * sent. Tests start the client through the interactor or MeltaTecWrapper, drive an activity or the
 * interactor, and then poll with await. await idles the main looper between checks because the SDK
 * answers on its own threads. stop halts the statically reached MeltaTecClient before closing the
 * server, so no client outlives its test.
 */
package nz.co.dorrifen.one.core.meltatec

import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.meltatec.android.jetpackcomposesdk.core.ComposeElementType
import com.meltatec.android.jetpackcomposesdk.core.bcTracker
import com.meltatec.client.android.sdk.MeltaTecClient
import com.meltatec.client.android.sdk.contract.State
import com.meltatec.client.android.sdk.contract.externalCollectors.continuousCollectors.tapEvent.TapEventCollectorEx
import com.meltatec.client.android.sdk.contract.externalCollectors.continuousCollectors.tapEvent.TapEventModelEx
import nz.co.dorrifen.standin.BankServer
import nz.co.dorrifen.standin.areas.BehaviourRoutes
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import tg.MeltaTecWrapper
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MeltaTecInteractorTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Each test instance gets its own interactor over the SharedPreferences named meltatec.
     */
    private val interactor =
        MeltaTecInteractor(MeltaTecWrapper(), MeltaTecLogger(), IdGenerator(), app.getSharedPreferences("meltatec", 0))
    private lateinit var server: BankServer

    @Before
    fun startServer() {
        server = BankServer.start(0)
    }

    @After
    fun stop() {
        MeltaTecClient.stop()
        server.close()
    }

    @Test
    fun aSessionStartsWithTheCsidRotatesAndReportsPageNames() {
        // The page name is set before initialisation, so the first ContextChange row already
        // carries FULL_LOGIN.
        interactor.updatePageNameFromEnum(MeltaTecPageName.FULL_LOGIN)
        interactor.initialiseMeltaTec(app, null, server.url() + "/meltatec", "dorrifen-one")

        // The csid is empty until the client has started; ifEmpty turns that into null, so await
        // keeps polling.
        val first = await { interactor.getCsid().ifEmpty { null } }
        await { received(first).rows("ContextChange").takeIf { it.isNotEmpty() } }
        // Column 2 of a ContextChange row holds the page name.
        assertEquals("FULL_LOGIN", received(first).rows("ContextChange")[0][2].asString)
        assertEquals(Build.MODEL, received(first).staticItems["DeviceModel"]!!.asString)

        // updateCsid begins a new session whose csid differs from the first one.
        interactor.updateCsid()
        val second = await { interactor.getCsid().takeIf { it != first } }
        // Waiting for the new session's OS static item comes before the page change, so PAYEES is
        // sent under the second csid.
        await { received(second).staticItems["OS"] }
        interactor.updatePageName("PAYEES")
        await { received(second).rows("ContextChange").takeIf { it.isNotEmpty() } }
        assertEquals(listOf("PAYEES"), received(second).rows("ContextChange").map { it[2].asString })
        // The first session still holds its single FULL_LOGIN row; PAYEES went only to the new
        // csid.
        assertEquals(1, received(first).rows("ContextChange").size)
        assertNotEquals(received(first).sessionIds, received(second).sessionIds)
    }

    @Test
    fun aBackendThatCannotBeReachedLeavesTheClientStoppedWithoutACsid() {
        // Starting a server and closing it at once gives a URL with nothing listening.
        val closed = BankServer.start(0).also { it.close() }
        interactor.initialiseMeltaTec(app, null, closed.url() + "/meltatec", "dorrifen-one")
        // Waits for the start failure to be logged under the MeltaTec tag before the state is
        // read.
        await { ShadowLog.getLogsForTag("MeltaTec").firstOrNull { it.msg.startsWith("Error starting MeltaTec client") } }
        assertEquals(State.STOPPED, MeltaTecClient.state)
        // No csid is handed out when the client failed to start.
        assertEquals("", interactor.getCsid())
    }

    @Test
    fun collectorsSendTheScreenTheAppLifeAndTheHostsDataMasked() {
        // With enableSourceFeature turned off in the server's configuration, DeviceSource is
        // expected to be absent below.
        BehaviourRoutes.configuration(server.bank()).addProperty("enableSourceFeature", false)
        // views is both the csid the client sends and the key received reads below.
        MeltaTecWrapper().startClient(server.url() + "/meltatec", "dorrifen-one", "views", app, null)
        val taps = object : TapEventCollectorEx() {
            // onStart is left empty so this collector gathers nothing by itself; its data is
            // pushed by hand through onCollectedData.
            override fun onStart() {}
        }
        MeltaTecClient.registerExternalCollectors(taps)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        activity.get().supportFragmentManager.beginTransaction().add(android.R.id.content, FormFragment()).commitNow()
        val nickname = (activity.get().supportFragmentManager.fragments[0] as FormFragment).nickname
        // Idling for a second lets the Compose field and the collectors settle before the value
        // changes.
        idle()
        // Changing Al to Ali adds one character, which shows up below as one key event masked to
        // one asterisk and an element value masked to three.
        nickname.value = "Ali"
        // A single ACTION_DOWN at 50, 60 with no matching up is reported below as one
        // LongPressEvents row with those coordinates.
        activity.get().window.callback.dispatchTouchEvent(
            MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 50f, 60f, 0)
        )
        idle()
        taps.onCollectedData(TapEventModelEx(10f, 20f))
        // Pausing and stopping the activity pauses the client, and starting and resuming it starts
        // the client again.
        activity.pause().stop()
        assertEquals(State.PAUSED, MeltaTecClient.state)
        activity.start().resume()
        assertEquals(State.STARTED, MeltaTecClient.state)

        val received = received("views")
        // The lambda is evaluated again on every poll, so it sees logs that arrive later.
        val minimized = { received.logs.any { it["message"].asString == "Application minimized." } }
        await { received.rows("ApplicationEvents").takeIf { it.size == 3 && minimized() } }
        // Three ApplicationEvents rows arrive, with column 3 reading 0, 1, 0 in order.
        assertEquals(listOf(0, 1, 0), received.rows("ApplicationEvents").map { it[3].asInt })
        assertEquals(null, received.staticItems["DeviceSource"])
        val elements = received.rows("Elements").associate { it[2].asString to it[3].asString }
        // The EditText's six-letter text is sent as six asterisks, while the TextView's text is
        // sent as is.
        assertEquals(mapOf("EditText" to "******", "TextView" to "Payees"), elements)
        assertEquals(listOf(50.0, 60.0), received.rows("LongPressEvents").single().let { listOf(it[3].asDouble, it[4].asDouble) })
        assertEquals("*", received.rows("JetpackComposeKeyEvents").single()[6].asString)
        assertEquals("***", received.rows("JetpackComposeElementEvents").single()[8].asString)
        assertEquals(listOf(10.0, 20.0), received.rows("TapEvents").single().let { listOf(it[3].asDouble, it[4].asDouble) })
    }

    /** A form as a screen shows it: a field, a label and a Compose text field the SDK tracks. */
    class FormFragment : Fragment() {
        /**
         * Shared with the test, which changes it to make the Compose field send events.
         */
        val nickname = mutableStateOf("Al")

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            LinearLayout(inflater.context).apply {
                addView(EditText(context).apply { setText("secret") })
                addView(TextView(context).apply { text = "Payees" })
                addView(ComposeView(context).apply {
                    setContent {
                        // bcTracker tags the field as a TextField element named nickname and
                        // passes its current value, which is what lets the SDK report its key and
                        // element events.
                        BasicTextField(nickname.value, { nickname.value = it }, Modifier.bcTracker(ComposeElementType.TextField, "nickname", nickname.value))
                    }
                })
            }
    }

    private fun received(csid: String) = BehaviourRoutes.received(server.bank(), csid)

    /**
     * idleFor also advances the looper clock by a second, so posts delayed up to that long run
     * too.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /**
     * Polls up to 200 times, 50 ms apart, and returns the first non-null value; when none comes it
     * throws AssertionError.
     */
    private fun <T : Any> await(value: () -> T?): T {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("Timed out waiting for the behaviour SDK")
    }
}
