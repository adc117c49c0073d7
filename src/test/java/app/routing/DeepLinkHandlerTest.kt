/*
 * Robolectric tests of DeepLinkHandler, using a flag checker that enables only the pay-transfers
 * hub flag and only while transfersHub is set. resolveDeepLink is checked as a pure mapping from a
 * link to a destination or null. handleDeepLink and handleWebViewLink are checked through the
 * single pending login deep link, which they set, replace or leave alone.
 */
package app.routing

import android.net.Uri
import banking.navigation.NavDestination2
import featureflags.FeatureFlagChecker
import nz.co.dorrifen.one.core.featureflags.FeatureFlag
import nz.co.dorrifen.one.infrastructure.routing.DeepLinkOrigination
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Links in the app's scheme (VIEW intents and push taps) and the pending login deep link they leave. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkHandlerTest {

    private var transfersHub = false
    private val handler = DeepLinkHandler(object : FeatureFlagChecker {
        override fun isEnabled(flag: FeatureFlag) = flag == FeatureFlag.PAY_TRANSFERS_HUB_WITH_BOTTOM_NAV && transfersHub
    })

    @Test
    fun aDeepLinkMapsToItsDestination() {
        // The account host gives one account when accountNumber is present and the accounts list
        // when it is absent.
        assertEquals(NavDestination2.Account("01-0902-0068389-00"), handler.resolveDeepLink("example-bank-app://account?accountNumber=01-0902-0068389-00"))
        assertEquals(NavDestination2.Accounts, handler.resolveDeepLink("example-bank-app://account"))
        assertEquals(NavDestination2.MoreMenu, handler.resolveDeepLink("example-bank-app://more"))
        assertEquals(NavDestination2.PayAndTransfer(), handler.resolveDeepLink("example-bank-app://payandtransfer"))
        // The flag is read at resolve time, so the same link now resolves to the hub.
        transfersHub = true
        assertEquals(NavDestination2.PayAndTransfersHub, handler.resolveDeepLink("example-bank-app://payandtransfer"))
        assertNull("another scheme", handler.resolveDeepLink("nz-dorrifen-one://notifications"))
        assertNull("an unknown destination", handler.resolveDeepLink("example-bank-app://lottery"))
    }

    @Test
    fun aLinkWaitsForTheLoginAsThePendingDeepLink() {
        // The push tap's link when the notification names none.
        handler.handleDeepLink("example-bank-app://notifications")
        assertEquals(LoginDeepLink(NavDestination2.Notifications, DeepLinkOrigination.EXTERNAL), handler.pendingLoginDeepLink)

        handler.handleDeepLink("example-bank-app://lottery")
        assertEquals("an unknown link keeps the pending one", NavDestination2.Notifications, handler.pendingLoginDeepLink?.destination)

        // A web view link with an oba_request parameter replaces the pending link with a payment
        // consent for that request id, here req-42.
        handler.handleWebViewLink(Uri.parse("https://bank.example/apps/open-banking/app.html?oba_request=req-42"))
        assertEquals(NavDestination2.PaymentConsent("req-42"), handler.pendingLoginDeepLink?.destination)

        handler.clearPendingLoginDeepLink()
        assertNull(handler.pendingLoginDeepLink)
    }
}
