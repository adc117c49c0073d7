package nz.co.dorrifen.one.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.resources.ViewIds
import login.LoginFragment
import nz.co.dorrifen.one.model.event.UpdateViewRequestEvent
import org.greenrobot.eventbus.EventBus
import quickaccess.QuickAccessFragment
import nz.co.dorrifen.one.R
import nz.co.dorrifen.one.await
import nz.co.dorrifen.one.ui.login.StandInBank
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** S1, S2: the app starts from its launcher as Android starts it, on the stand-in bank, to the logged-out home. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @get:Rule
    val bank = StandInBank()

    @Test
    fun firstStartWalksTheStartupScreensToTheLoggedOutHomeAndALaterStartSkipsThem() {
        val first = launch()
        val shown = mutableListOf<String>()
        while (current(first) !is HomeFragment && shown.size < 6) {
            val screen = current(first)!!
            shown += screen.javaClass.simpleName
            answer(first, screen)
        }
        // A fresh install has no what's new (that follows an upgrade).
        assertEquals(listOf("AppStartupFragment", "ProminentDisclosureFragment", "WalkthroughFragment"), shown)
        first.finish()

        val later = launch()
        assertEquals(HomeFragment::class.java, current(later)!!.javaClass)
    }

    @Test
    fun theLoggedOutHomeShowsTheLoginUntilQuickBalanceIsRegisteredThenQuickAccessOnItsNextRefresh() {
        bank.app.appState.apply {
            markPhoneStatePermissionSelected()
            acceptDisclosure()
            markWalkthroughComplete()
        }
        val home = current(launch()) as HomeFragment
        assertTrue(content(home) is LoginFragment)

        bank.app.appState.setQBRegistered(true)
        EventBus.getDefault().post(UpdateViewRequestEvent())
        await { content(home) is QuickAccessFragment }
    }

    @Test
    fun aColdStartWithTheMovenActionKeepsTheMovenLoginOverTheHome() {
        bank.app.appState.apply {
            markPhoneStatePermissionSelected()
            acceptDisclosure()
            markWalkthroughComplete()
        }
        val activity = bank.start(MasterActivity::class.java, Intent("MovenLogin"))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(current(activity) is LoginFragment)
    }

    private fun content(home: HomeFragment): Fragment? = home.childFragmentManager.findFragmentById(ViewIds.fragmentContainer)

    private fun launch(): FragmentActivity {
        val app = bank.app
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = bank.start(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent) as FragmentActivity
        await { current(activity) != null }
        return activity
    }

    private fun current(activity: FragmentActivity): Fragment? =
        activity.supportFragmentManager.findFragmentById(ViewIds.fragmentContainer)

    /**
     * Answers the shown startup screen as a user does: declines the phone permission, agrees to the disclosure, leaves
     * quick access for later on the walkthrough, continues.
     */
    private fun answer(activity: FragmentActivity, screen: Fragment) {
        shadowOf(Looper.getMainLooper()).idle()
        val view = screen.requireView()
        val next = view.findViewById<View>(R.id.whats_new_continue) ?: view.findViewById(R.id.quick_accounts_not_now)
        if (next != null) {
            next.performClick()
        } else {
            semantics(view).all { SemanticsProperties.ToggleableState in it.config }.forEach { click(it) }
            // The screen's main button is its last one.
            click(semantics(view).all { it.config.getOrNull(SemanticsProperties.Role) == Role.Button }.last())
            shadowOf(activity).lastRequestedPermission?.let {
                activity.onRequestPermissionsResult(it.requestCode, arrayOf(Manifest.permission.READ_PHONE_STATE),
                    intArrayOf(PackageManager.PERMISSION_DENIED))
            }
        }
        await { current(activity) !== screen }
    }

    private fun semantics(view: View): SemanticsNode =
        if (view is ViewRootForTest) view.semanticsOwner.rootSemanticsNode
        else (0 until (view as ViewGroup).childCount).firstNotNullOf { runCatching { semantics(view.getChildAt(it)) }.getOrNull() }

    private fun click(node: SemanticsNode) {
        node.config[SemanticsActions.OnClick].action!!()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun SemanticsNode.all(match: (SemanticsNode) -> Boolean): List<SemanticsNode> =
        listOf(this).filter(match) + children.flatMap { it.all(match) }
}
