/*
 * Drives the More screen, profile menu, feedback, contact and call screens, welcome sheet, push
 * settings and notifications list through objects built by App.getComponent(), against a
 * BankServer with customer 10000001's session started. Before each test the session is started,
 * the user is flagged as logged in, features are registered, and a Routes subscriber joins the
 * default EventBus. Whenever a screen asks to navigate, the posted ViewInstance is appended to
 * routed, so tests assert on routed.last() right after a tap. After each test the subscriber
 * leaves the bus, the server setting is cleared and the server is closed. The helpers prepare
 * device state, such as notifications switched off or a dialer installed, before a screen opens.
 */
package nz.co.dorrifen.one

import android.Manifest
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import android.os.Looper
import android.provider.Settings
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.FragmentActivity
import app.features.ViewInstance
import app.features.ViewInstanceNative
import app.features.ViewInstanceWebView
import app.hilt.NotificationState
import app.hilt.WelcomeViewModel
import app.resources.ViewIds
import app.ui.walkthrough.WalkthroughFragment
import feedbackmodel.FeedbackEvent
import feedbackmodel.FeedbackSendingSuccess
import feedbackmodel.FeedbackWarning
import nz.co.dorrifen.one.contactcentre.feedback.FeedbackViewModel
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import nz.co.dorrifen.one.appconfig.environment.model.KnownEnvironment
import nz.co.dorrifen.one.feature.notifications.NotificationsFragment
import nz.co.dorrifen.one.feature.profile.ProfileDestination
import nz.co.dorrifen.one.feature.profile.internal.ProfileItem
import nz.co.dorrifen.one.feature.profile.internal.ProfileViewModel
import nz.co.dorrifen.one.contactcentre.ContactCentreFragment
import nz.co.dorrifen.one.features.ContactUsFeature
import nz.co.dorrifen.one.profile.ProfileMenuFragment
import nz.co.dorrifen.one.profile.MenuAdapter
import nz.co.dorrifen.one.features.FeatureModel
import nz.co.dorrifen.one.features.ProfileFeature
import nz.co.dorrifen.one.model.Prompt
import androidx.fragment.app.Fragment
import nz.co.dorrifen.one.profile.ProfileMenuViewModel
import java.time.Duration
import nz.co.dorrifen.one.features.PushNotificationsFeature
import nz.co.dorrifen.one.framework.webview.WebViewDestinationLink
import nz.co.dorrifen.one.model.event.RoutingRequestEvent
import nz.co.dorrifen.one.ui.common.callUs.CallUsBottomSheetFragment
import nz.co.dorrifen.standin.BankServer
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The More screen and the profile menu, feedback, contact us, call us and phone us, the welcome opt-in sheet, push settings and permission message and the notifications list, as the app's graph makes them, for customer 10000001 on the stand-in bank. */
@RunWith(RobolectricTestRunner::class)
class MoreTest {

    /**
     * The application Robolectric created for this test, used for its resources, system services
     * and shadows.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Set in logIn and closed in stopBank; tests read the bank's customer through it to check what
     * the app sent.
     */
    private lateinit var server: BankServer
    /**
     * Every ViewInstance posted in a RoutingRequestEvent while routes is registered, in the order
     * posted.
     */
    private val routed = mutableListOf<ViewInstance>()

    /**
     * An inner class, so onRoute can append to this test's routed list. EventBus's default thread
     * mode delivers on the posting thread, so the list already holds the route when the call that
     * posted it returns.
     */
    inner class Routes {
        @Subscribe
        fun onRoute(event: RoutingRequestEvent) {
            routed += event.viewInstance
        }
    }

    /**
     * One instance, so the object unregistered in stopBank is the same one registered in logIn.
     */
    private val routes = Routes()

    /**
     * The session is started first, because startCustomerSession points the SDK at the server and
     * opens the customer's session. Features are registered before the tests look them up through
     * featureManager().findFeature.
     */
    @Before
    fun logIn() {
        server = startCustomerSession(app)
        App.getComponent().getFeatureFlags().setLoggedIn(true)
        App.getComponent().featureRegistrar().register()
        EventBus.getDefault().register(routes)
    }

    @After
    fun stopBank() {
        // The subscriber leaves the bus before the server closes, so nothing posted during
        // teardown is collected into routed.
        EventBus.getDefault().unregister(routes)
        // Removes the server host that startCustomerSession set, so the setting does not outlive
        // this test's server.
        System.clearProperty(KnownEnvironment.SERVER_SETTING)
        server.close()
    }

    @Test
    fun moreScreenShowsTheCustomerNumberAndItsRowsOpenTheirScreens() {
        // Takes the ProfileViewModel entry from the map the component returns for a new
        // SavedStateHandle and calls get() on it; !! fails the test if there is no entry.
        val more = App.getComponent().hiltViewModels(androidx.lifecycle.SavedStateHandle())[ProfileViewModel::class.java]!!.get() as ProfileViewModel
        // Keeps only the navigation rows, in their order, so the assertion checks that order as
        // well as the set of destinations.
        val rows = more.uiState.value.items.filterIsInstance<ProfileItem.Navigation>().map { it.destination }
        assertEquals(listOf(ProfileDestination.CURRENT_PROFILE, ProfileDestination.SETTINGS, ProfileDestination.MANAGE_CARDS,
            ProfileDestination.FUND_TRANSFER, ProfileDestination.CASHNAV, ProfileDestination.FIND_AND_CONTACT_US,
            ProfileDestination.HOW_TO_USE, ProfileDestination.FX_RATES), rows)
        // The customer number is awaited rather than asserted, so it may arrive after the rows.
        await { more.uiState.value.customerNumber == "10000001" }

        // Each openDestination posts one route. The cast fails the test if the route is the other
        // kind, web view or native.
        more.openDestination(ProfileDestination.SETTINGS)
        assertEquals(WebViewDestinationLink.PROFILE_SECURITY.value, (routed.last() as ViewInstanceWebView).deepLink)
        // ATOMIC_NOTIFICATION is not among the rows listed above, yet opening it still routes to
        // the notifications list.
        more.openDestination(ProfileDestination.ATOMIC_NOTIFICATION)
        assertTrue((routed.last() as ViewInstanceNative).fragment is NotificationsFragment)
        more.openDestination(ProfileDestination.CURRENT_PROFILE)
        assertTrue((routed.last() as ViewInstanceNative).fragment is ProfileMenuFragment)
        more.openDestination(ProfileDestination.FIND_AND_CONTACT_US)
        assertTrue((routed.last() as ViewInstanceNative).fragment is ContactCentreFragment)
        more.openDestination(ProfileDestination.CASHNAV)
        // No app is installed for CASHNAV on this device, so its route is the upgrade walkthrough.
        assertTrue("Moven not installed: its upgrade walkthrough", (routed.last() as ViewInstanceNative).fragment is WalkthroughFragment)
    }

    @Test
    fun profileMenuShowsItsRowsAndItsPromptOpensThePersonalDetails() {
        // A HIGH priority prompt for PROFILE is stored before the menu is built, so the prompt
        // widget has something to show.
        App.getComponent().promptStore().updatePrompt(Prompt("Check your details", Prompt.Priority.HIGH, null, Prompt.Destination.PROFILE))
        // The menu fragment sits in the child fragment manager of a container whose layout holds
        // R.id.fragment_wrapper, inside a ToolbarHostActivity.
        val activity = Robolectric.buildActivity(ToolbarHostActivity::class.java).setup().get()
        val container = Fragment(R.layout.fragment_wrapper)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, container).commitNow()
        val menu = App.getComponent().featureManager().findFeature(ProfileFeature::class).createView(null) as ViewInstanceNative
        container.childFragmentManager.beginTransaction().add(R.id.fragment_wrapper, menu.fragment).commitNow()
        // Runs the work posted on the main looper, such as the list's layout and binding, so that
        // its rows exist before they are read.
        shadowOf(Looper.getMainLooper()).idle()
        val rows = menu.fragment.requireView().findViewById<RecyclerView>(R.id.profileMenuList)!!
        // Reads the RecyclerView's laid-out children in order, so this checks both the row names
        // and their order.
        assertEquals(listOf("Alerts", "Contact preferences", "Personal details"),
            (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.feature_name)!!.text.toString() })

        val prompt = menu.fragment.requireView().findViewById<ViewGroup>(R.id.promptWidget)!!
        assertEquals(View.VISIBLE, prompt.visibility)
        // The third child of the prompt widget takes the tap. The tap routes to the personal
        // details page, and the prompt is then removed from the store.
        prompt.getChildAt(2).performClick()
        assertEquals(WebViewDestinationLink.PROFILE_DETAIL.value, (routed.last() as ViewInstanceWebView).deepLink)
        assertTrue("the prompt is done with", App.getComponent().promptStore().getPrompts(Prompt.Destination.PROFILE).isEmpty())
    }

    /** A row that starts a section shows its header (divider) whatever row its recycled view showed before. */
    @Test
    fun menuRowsShowTheirSectionHeaderWhenRebound() {
        // One view holder is bound to three positions in turn: 0, then 1, then 0 again. This shows
        // the header's visibility is set on every bind and not left over from the previous row.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // A minimal FeatureModel with no icon. Both rows return the same sortOrder, and the test
        // expects position 0 alone to show a header.
        fun row(name: String) = object : FeatureModel { override fun getName() = name; override fun getIcon(): Int? = null; override fun sortOrder() = 5 }
        // The click handler does nothing, because this test only binds rows.
        val adapter = MenuAdapter(listOf(row("First"), row("Second")), object : MenuAdapter.FeatureClickHandler { override fun visit(feature: FeatureModel) = Unit }, App.getInstance().appState)
        // A bare FrameLayout is enough as the parent for inflating the row; the view type is 0.
        val holder = adapter.createViewHolder(android.widget.FrameLayout(activity), 0)
        adapter.bindViewHolder(holder, 0)
        adapter.bindViewHolder(holder, 1)
        assertEquals(View.GONE, holder.binding.header.visibility)
        adapter.bindViewHolder(holder, 0)
        assertEquals(View.VISIBLE, holder.binding.header.visibility)
    }

    @Test
    fun profileMenuRowsOpenOneTapPerSecond() {
        // A fresh view model from the component's factory, so no throttle state is carried over
        // from another test.
        val menu = App.getComponent().viewModelFactory().create(ProfileMenuViewModel::class.java)
        val rows = menu.menuFeatures()
        val personalDetails = mutableListOf<Unit>()
        // observeForever needs no lifecycle owner; each personal details event adds an entry.
        menu.personalDetailsEvent.observeForever { personalDetails += it }

        // The first tap, on contact preferences, routes at once to its web page.
        menu.visit(rows[1])
        assertEquals(WebViewDestinationLink.CONTACT_PREFRENCES.value, (routed.last() as ViewInstanceWebView).deepLink)
        // Sent in the same instant as the previous tap on another row, so it is throttled, and the
        // throttle spans rows.
        menu.visit(rows[2])
        assertTrue("a second tap within the throttle's second is dropped", personalDetails.isEmpty())
        // Moves the main looper's clock on by one second. Trace: tap at 0 s accepted, tap at 0 s
        // dropped, tap at 1 s accepted, so the count is 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        menu.visit(rows[2])
        assertEquals(1, personalDetails.size)
    }

    @Test
    fun feedbackReachesTheBankAndWithNoEmailOnFileWarnsThenGoesWithoutOne() {
        val feedback = App.getComponent().viewModelFactory().create(FeedbackViewModel::class.java)
        val sent = mutableListOf<FeedbackEvent>()
        feedback.sendEvents.observeForever { sent += it }
        feedback.loadUserEmailAddress()
        // The e-mail on file is loaded from the bank and awaited before sending.
        await { feedback.email.value == "alex.tane@example.co.nz" }
        feedback.selectedOption.value = ViewIds.feedbackBadRadioBtn
        feedback.feedbackText.value = "The balance text is too small"
        feedback.send()
        // Sending goes to the bank asynchronously, so the event is awaited.
        await { sent.isNotEmpty() }
        assertEquals(listOf<FeedbackEvent>(FeedbackSendingSuccess), sent)
        // single() also fails the test if the bank recorded more than one feedback.
        assertEquals("The balance text is too small", server.bank().customer("10000001").feedback.single().get("msg").asString)

        // Removes the customer's e-mail at the bank, so the second view model finds none when it
        // loads.
        server.bank().customer("10000001").email = null
        val noEmail = App.getComponent().viewModelFactory().create(FeedbackViewModel::class.java)
        val emailEvents = mutableListOf<FeedbackEvent>()
        noEmail.emailEvents.observeForever { emailEvents += it }
        noEmail.loadUserEmailAddress()
        // With no e-mail to wait for, the test waits for loading to finish.
        await { noEmail.loading.value == false }
        // Without an e-mail on file, the warning event comes first, followed by success, in that
        // order.
        assertEquals(listOf(FeedbackWarning, FeedbackSendingSuccess), emailEvents)

        // "Not now" on the warning, the e-mail field left empty: Send sends it with an empty e-mail.
        noEmail.onNoEmailCancel()
        // The same sent list collects this view model's events, so after this send it holds two.
        noEmail.sendEvents.observeForever { sent += it }
        noEmail.selectedOption.value = ViewIds.feedbackGoodRadioBtn
        noEmail.feedbackText.value = "Thanks"
        noEmail.send()
        await { sent.size == 2 }
        assertEquals(FeedbackSendingSuccess, sent.last())
        assertEquals("", server.bank().customer("10000001").feedback.last().get("email").asString)
    }

    @Test
    fun callUsDialsTheTappedNumberAndCloses() {
        // The dialer must exist before the tap, or the ACTION_DIAL intent would have no activity
        // to resolve to.
        allowDialling()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val sheet = CallUsBottomSheetFragment.newInstance()
        sheet.show(activity.supportFragmentManager, "call-us")
        // Runs the dialog's pending show transaction, so requireView() has a view.
        shadowOf(Looper.getMainLooper()).idle()

        sheet.requireView().findViewById<View>(ViewIds.textPhoneNumberView)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // schemeSpecificPart is the number without the tel: prefix.
        assertEquals(app.getString(R.string.call_us_textphone_number), dial.data!!.schemeSpecificPart)
        // After dialling, the sheet has dismissed itself.
        assertFalse(sheet.isAdded)
    }

    @Test
    fun contactUsListsTheFindAndContactRowsAndPhoneUsDialsTheTappedNumber() {
        allowDialling()
        // HiltHostActivity joins the app's graph, so the injected contact us fragment gets an
        // activity component.
        val activity = Robolectric.buildActivity(HiltHostActivity::class.java).setup().get()
        val contactUs = App.getComponent().featureManager().findFeature(ContactUsFeature::class).createView(null) as ViewInstanceNative
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, contactUs.fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        // The fragment's root view is the list itself.
        val rows = contactUs.fragment.requireView() as RecyclerView
        val titles = (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.contact_centre_title)!!.text.toString() }
        assertEquals(listOf("Feedback", "Find a branch or ATM", "Notify Examplebank of my travel", "Phone us", "Complaints"), titles)

        (rows.getChildAt(titles.indexOf("Phone us")) as ViewGroup).getChildAt(0).performClick()
        // Tapping Phone us posts a native route; its fragment is added in the same activity to be
        // tapped.
        val phoneUs = (routed.last() as ViewInstanceNative).fragment
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, phoneUs).commitNow()
        phoneUs.requireView().findViewById<View>(R.id.phone_us_local)!!.performClick()
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals(app.getString(R.string.call_us_phone_number), dial.data!!.schemeSpecificPart)
    }

    @Test
    fun notificationsListShowsTheCustomersCardsAndTheBadgeCountsThem() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val list = NotificationsFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, list).commitNow()

        // The list first waits for its child fragments to be added.
        await { list.childFragmentManager.fragments.isNotEmpty() }
        // first() reads the flow's current count on each poll, until it reaches 3.
        await { runBlocking { list.atomicInteractor.notifications().first() } == 3 }
    }

    @Test
    fun welcomeSheetCountsAsThePromptAndAsksForThePermission() {
        // With notifications off, the sheet has to ask for the permission.
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val sheet = App.getComponent().viewModelFactory().create(WelcomeViewModel::class.java)
        val asked = mutableListOf<Unit>()
        sheet.permissionRequestEvent.observeForever { asked += it }
        sheet.onViewCreated()
        // Creating the sheet's view records that the permission prompt was shown.
        assertTrue(App.getComponent().getFeatureFlags().wasPermissionPromptShown())
        sheet.onEnableClicked()
        // The enable button emits exactly one permission request.
        assertEquals(1, asked.size)
        sheet.onPermissionResult(true)
        assertEquals(NotificationState.ENABLED, sheet.notificationState.value)
    }

    @Test
    fun pushSettingsShowThePermissionMessageUntilDismissedAndTheSwitchAsksForThePermission() {
        // Notifications are off and the permission is missing when the screen opens.
        val (activity, settings) = openPushSettings()
        val switch = settings.requireView().findViewById<SwitchCompat>(R.id.push_notifications_switch)!!
        val message = settings.requireView().findViewById<View>(R.id.push_permission_message)!!
        assertEquals("shown while the permission is missing", View.VISIBLE, message.visibility)
        assertFalse(switch.isChecked)

        settings.requireView().findViewById<View>(R.id.push_permission_dismiss_button)!!.performClick()
        assertEquals(View.GONE, message.visibility)
        // The dismissal is stored by the interactor, not just held by the view.
        assertFalse("a dismissed message stays away", App.getComponent().pushNotificationInteractor().shouldShowPermissionMessage())

        switch.performClick()
        // The shadow activity records the permission request that the switch's click made.
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
        // The grant and the enabled notifications are set before the result is delivered, so
        // whatever the screen reads on the result sees them.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(true)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertTrue(switch.isChecked)
    }

    @Test
    fun pushSettingsSwitchOpensTheAppsNotificationSettingsOnceThePermissionIsDeniedForGood() {
        val (activity, settings) = openPushSettings()
        // With no rationale to show after a denial, the system will not ask again, so the app has
        // to open its notification settings instead.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS, false)
        settings.requireView().findViewById<View>(R.id.push_notifications_switch)!!.performClick()
        val request = shadowOf(activity).lastRequestedPermission
        // Drops any activities started earlier, so the next one is whatever the denial started.
        shadowOf(activity).clearNextStartedActivities()
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals("the system shows no dialog any more", Settings.ACTION_APP_NOTIFICATION_SETTINGS, opened?.action)
        // The settings intent names this app's package.
        assertEquals(app.packageName, opened?.getStringExtra(Settings.EXTRA_APP_PACKAGE))
    }

    /** Push settings, as the app's graph makes them, open in an activity with notifications off. */
    private fun openPushSettings(): Pair<FragmentActivity, Fragment> {
        // Notifications are turned off and a device token is set before the screen is created, so
        // it opens in that state.
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        App.getComponent().getFeatureFlags().setCustomerDeviceToken("device-token-1")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The screen comes from the registered push feature, as the app builds it.
        val settings = (App.getComponent().featureManager().findFeature(PushNotificationsFeature::class).createView(null) as ViewInstanceNative).fragment
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, settings).commitNow()
        return activity to settings
    }

    /** A dialer is installed, as on a phone. */
    private fun allowDialling() {
        // Registers an activity in the shadow package manager for the DIAL action.
        val dialer = ComponentName("com.example.dialer", "com.example.dialer.Dial")
        shadowOf(app.packageManager).addActivityIfNotPresent(dialer)
        // CATEGORY_DEFAULT is needed because an implicit startActivity only resolves to activities
        // whose filters include it, and the tel scheme matches dial URIs.
        shadowOf(app.packageManager).addIntentFilterForActivity(dialer,
            IntentFilter(Intent.ACTION_DIAL).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("tel") })
    }
}
