package nz.co.dorrifen.one.feature.payees

import android.content.Intent
import com.google.android.material.bottomnavigation.BottomNavigationView
import nz.co.dorrifen.one.R
import nz.co.dorrifen.one.await
import nz.co.dorrifen.one.feature.accounts.AccountListFragment
import nz.co.dorrifen.one.feature.paytransfershub.PayAndTransfersHubFragment
import nz.co.dorrifen.one.ui.MasterActivity
import nz.co.dorrifen.one.ui.login.StandInBank
import nz.co.dorrifen.one.ui.login.find
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/** The payees (Y1-Y4) as customer 10000001 reaches them in the logged-in app, from the pay & transfers hub's Manage payees, on the stand-in bank. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1200dp")
class PayeesTest {

    @get:Rule
    val bank = StandInBank()

    private val customer get() = bank.server.bank().customer("10000001")
    private lateinit var payees: PayeesFragment

    @Before
    fun openPayees() {
        bank.startSession()
        bank.app.appState.setLoggedIn(true)
        val activity = bank.start(MasterActivity::class.java, Intent(Intent.ACTION_MAIN))
        bank.await { activity.supportFragmentManager.find(AccountListFragment::class.java) }
        activity.requireViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.nav_payments
        bank.click(bank.await { activity.supportFragmentManager.find(PayAndTransfersHubFragment::class.java)?.takeIf { it.isResumed } }, "Manage payees")
        payees = bank.await { activity.supportFragmentManager.find(PayeesFragment::class.java) }
        // From here frames come as the test moves the clock: the form's focused field blinks its cursor for ever, which an unpaused frame clock runs at once.
        ShadowChoreographer.setPaused(true)
    }

    /** One walk through Y1-Y4: the app and its SDKs keep process-wide state (here the paused frame clock's pending frame) that a second start in this JVM trips on. */
    @Test
    fun payeesAreListedFilteredDeletedAddedWithAReferenceAndEditedAtTheBank() {
        // Y1: the customer's payees, filtered by name, then by account number.
        await { bank.shows(payees, "Sam (Sam Rivers)") && bank.shows(payees, "City Power") }
        bank.type(payees, 0, "sam")
        await { bank.shows(payees, "Sam (Sam Rivers)") && !bank.shows(payees, "City Power") }
        bank.type(payees, 0, "0100")
        await { bank.shows(payees, "City Power") && !bank.shows(payees, "Sam (Sam Rivers)") }

        // Y2: a payee's detail shows its account number and deletes it at the bank.
        bank.click(payees, "City Power")
        await { bank.shows(payees, "Edit") && bank.shows(payees, "02-0100-0012345-000") }
        bank.click(payees, "Delete")
        await { bank.shows(payees, "Cancel") }
        bank.click(payees, "Delete")
        await { customer.payees.map { it.payeeId } == listOf("p-1001") }

        // Y3: a new form shows no error yet; an empty form and an invalid account number are refused, each field showing why; a valid one added with (Y4) the reference entered, then edited.
        bank.click(payees, "Add payee")
        await { bank.shows(payees, "Save") }
        assertFalse("no error before a field is left or Save is tried", bank.shows(payees, "Enter a payee name") || bank.shows(payees, "Enter an account number"))
        bank.click(payees, "Save")
        await { bank.shows(payees, "Enter a payee name") && bank.shows(payees, "Enter an account number") }
        bank.type(payees, 0, "Pat Kerr")
        bank.type(payees, 1, "Pat")
        bank.type(payees, 2, "01-0902-0068388-00")
        bank.click(payees, "Save")
        await { bank.shows(payees, "Enter a valid account number") }
        bank.type(payees, 2, "01-0902-0068389-00")
        bank.click(payees, "Reference details")
        await { bank.shows(payees, "Copy payee details") }
        bank.type(payees, 0, "Flat 2")
        bank.type(payees, 2, "Rent#May")
        bank.click(payees, "Copy payee details")
        bank.click(payees, "Done")
        bank.click(payees, "Save")
        await { bank.shows(payees, "Edit") }
        val added = customer.payees.drop(1).single()
        assertEquals(listOf("Pat Kerr", "Pat", "0109020068389000", "Flat 2", "RentMay", "Flat 2"),
            listOf(added.name, added.nickname, added.accountNumber, added.payeeParticulars, added.payeeReference, added.payerParticulars))

        bank.click(payees, "Edit")
        await { bank.shows(payees, "Edit payee") && bank.shows(payees, "01-0902-0068389-000") }
        bank.type(payees, 1, "Patty")
        bank.click(payees, "Save")
        await { added.nickname == "Patty" }

        // Y3 with a biller: the billers whose names start with the typed text are suggested, and the one picked is added as that biller's.
        bank.click(payees, "Back")
        bank.click(payees, "Add payee")
        bank.type(payees, 0, "Cit")
        await { bank.shows(payees, "City Water") && bank.shows(payees, "Citywide Telecom") }
        bank.type(payees, 0, "City W")
        await { bank.shows(payees, "City Water") && !bank.shows(payees, "Citywide Telecom") }
        bank.click(payees, "City Water")
        bank.click(payees, "Save")
        await { customer.payees.last().billerNumber == "900102" }
    }
}
