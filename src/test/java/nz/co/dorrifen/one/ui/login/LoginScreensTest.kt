package nz.co.dorrifen.one.ui.login

import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import app.guardian.GuardianAssessmentDialogFragment
import nz.co.dorrifen.one.feature.accounts.internal.AccountListState
import nz.co.dorrifen.one.feature.accounts.AccountListFragment
import nz.co.dorrifen.one.feature.accounts.internal.AccountListViewModel
import nz.co.dorrifen.one.App
import nz.co.dorrifen.one.R
import nz.co.dorrifen.one.ui.MasterActivity
import nz.co.dorrifen.one.ui.login.screens.FullLoginFragment
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The login as the user does it (L1, S4): from the app's start, typed into the password screen on the logged-out home, on the stand-in bank, to the logged-in accounts. */
@RunWith(RobolectricTestRunner::class)
class LoginScreensTest {

    @get:Rule
    val bank = StandInBank()

    /** The shown fragment of this type, at any depth, once its view is made. */
    private fun <T : Fragment> FragmentManager.find(type: Class<T>): T? =
        fragments.firstNotNullOfOrNull { if (type.isInstance(it) && it.view != null) type.cast(it) else if (it.isAdded) it.childFragmentManager.find(type) else null }

    @Test
    fun aPasswordTypedIntoTheLoginScreenFromANewDeviceIsAskedTheGuardianQuestionAndItsAnswerOpensTheAccounts() {
        App.getInstance().appState.run {
            markPhoneStatePermissionSelected()
            acceptDisclosure()
            markWalkthroughComplete()
        }
        val activity = bank.start(MasterActivity::class.java)
        val screen = bank.await { activity.supportFragmentManager.find(FullLoginFragment::class.java) }

        screen.requireView().requireViewById<EditText>(R.id.customer_id).setText("10000001")
        screen.requireView().requireViewById<EditText>(R.id.password).setText("Passw0rd!")
        screen.requireView().requireViewById<android.view.View>(R.id.login_button).performClick()

        val guardian = bank.await { activity.supportFragmentManager.find(GuardianAssessmentDialogFragment::class.java) }
        // The question shows two seconds after the dialog opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals("What was the name of your first pet?",
            guardian.requireView().requireViewById<TextView>(R.id.question).text.toString())

        guardian.requireView().requireViewById<EditText>(R.id.answerInput).setText("rusty")
        guardian.requireView().requireViewById<android.view.View>(R.id.submitButton).performClick()
        val home = bank.await { activity.supportFragmentManager.find(AccountListFragment::class.java) }
        val accounts = ViewModelProvider(home)[AccountListViewModel::class.java].uiState
        assertEquals(listOf("Everyday", "Savings", "Visa Credit Card"),
            (bank.await { accounts.value.accountListState as? AccountListState.Success }).accountList.map { it.displayName })
    }
}
