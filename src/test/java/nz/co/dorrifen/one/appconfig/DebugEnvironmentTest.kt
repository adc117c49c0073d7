/*
 * Drives the debug-only screens under Robolectric and checks what they change. Two tests put
 * EnvironmentSelectionFragment in a bare FragmentActivity, press its save button and read the
 * result from the app component's environment configuration. That saved environment is app-wide
 * state, so later tests in the same process can see it. One test starts LandingActivity from an
 * intent that names only its component. The last switches on the first row of StubSettingActivity,
 * then sends a request through the Worklight HTTP client and expects the stub's answer.
 */
package nz.co.dorrifen.one.appconfig

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Switch
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.worklight.wlclient.HttpClientManager
import com.worklight.wlclient.api.WLClient
import nz.co.dorrifen.one.App
import nz.co.dorrifen.one.R
import nz.co.dorrifen.one.RobolectricDevice
import nz.co.dorrifen.one.appconfig.environment.ui.EnvironmentSelectionFragment
import nz.co.dorrifen.one.appconfig.landing.ui.LandingActivity
import nz.co.dorrifen.one.appconfig.landing.ui.LandingFragment
import nz.co.dorrifen.standin.BankServer
import nz.co.dorrifen.stub.StubSettingActivity
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The debug screens of a non-production build: environment selection and the stub backend. */
@RunWith(RobolectricTestRunner::class)
class DebugEnvironmentTest {

    @Test
    fun environmentSelectionSavesTheStandInServer() {
        // use closes the server when the block ends, even when an assertion inside it fails.
        BankServer.start(0).use { server ->
            val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            // commitNow attaches the fragment at once, so its views can be looked up on the next
            // lines.
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, EnvironmentSelectionFragment()).commitNow()

            val options = activity.requireViewById<RadioGroup>(R.id.environmentOptions)
            // single fails the test unless exactly one radio button in the group is labelled
            // Custom.
            val custom = (0 until options.childCount).map { options.getChildAt(it) as RadioButton }.single { it.text == "Custom" }
            // Custom is chosen before the host fields are filled, and then all three fields get
            // the server's host.
            custom.performClick()
            listOf(R.id.worklightHost, R.id.microserviceHost, R.id.assetsHost).forEach {
                activity.requireViewById<EditText>(it).setText(server.host())
            }
            // Blanking one host leaves the form incomplete, so the save below must keep the
            // worklight host at its earlier value.
            activity.requireViewById<EditText>(R.id.worklightHost).setText("")
            activity.requireViewById<View>(R.id.saveEnvironmentButton).performClick()
            assertEquals("an empty host is not saved", "mobile.bank.example", App.getComponent().environmentConfiguration().environment.config.worklightHost)

            activity.requireViewById<EditText>(R.id.worklightHost).setText(server.host())
            activity.requireViewById<View>(R.id.saveEnvironmentButton).performClick()
            // Runs work posted by the save before the configuration is read back.
            shadowOf(Looper.getMainLooper()).idle()

            val environment = App.getComponent().environmentConfiguration().environment
            assertEquals("https://${server.host()}/mfp", environment.worklightUrl.toString())
            assertEquals("https://${server.host()}", environment.baseUrl.toString())
        }
    }

    @Test
    fun savingWithoutAChoiceKeepsTheCurrentEnvironment() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, EnvironmentSelectionFragment()).commitNow()
        // Saving with no option picked still shows the saved toast, yet the worklight host stays
        // unchanged.
        activity.requireViewById<View>(R.id.saveEnvironmentButton).performClick()
        assertEquals(activity.getString(R.string.environment_saved), ShadowToast.getTextOfLatestToast())
        assertEquals("mobile.bank.example", App.getComponent().environmentConfiguration().environment.config.worklightHost)
    }

    @Test
    fun theDebugEnvironmentScreenStartsFromOutsideTheApp() {
        val app = RuntimeEnvironment.getApplication()
        val screen = ComponentName(app, LandingActivity::class.java)
        // Reads the exported flag from the package manager, which is what allows a start from
        // outside the app by component name.
        assertTrue("started by its component, as adb's am start -n does", app.packageManager.getActivityInfo(screen, 0).exported)
        // The intent carries only the component, as an external launch would, and setup runs
        // create, start and resume.
        val activity = Robolectric.buildActivity(LandingActivity::class.java, Intent().setComponent(screen)).setup().get()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fragmentContainerView) is LandingFragment)
    }

    @Test
    fun anEnabledStubAnswersInsteadOfTheServer() {
        val app = RuntimeEnvironment.getApplication()
        // The device is prepared and the WLClient instance created before the stub screen starts
        // and before HttpClientManager's client is used below.
        RobolectricDevice.prepare(app)
        WLClient.createInstance(app)
        val activity = Robolectric.buildActivity(StubSettingActivity::class.java).setup().get()
        val list = activity.requireViewById<RecyclerView>(R.id.stubList)
        // A RecyclerView creates no rows until it is measured and laid out, so this exact 1080 by
        // 1920 pass is what makes getChildAt(0) return the first row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)

        // Clicking the first row's switch enables that row's stub.
        list.getChildAt(0).requireViewById<Switch>(R.id.stubEnabled).performClick()

        // The .invalid domain is reserved and never resolves, so a 200 carrying the expected key
        // can only come from the enabled stub.
        val request = Request.Builder().url("https://stub.invalid/mfp/api/adapters/clientConfigurationAdapter/GET_Configuration").build()
        HttpClientManager.getInstance().okHttpClient.newCall(request).execute().use { response ->
            assertEquals(200, response.code)
            // The body can be read only once, and the test checks just that the
            // atomicNotifications key appears in it.
            assertTrue(response.body!!.string().contains("\"atomicNotifications\""))
        }
    }
}
