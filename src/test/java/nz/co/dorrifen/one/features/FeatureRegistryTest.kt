/*
 * Registers the app's features through the component's registrar, then looks each one up in the
 * feature manager by class and checks what its createView returns. Web features give deep links
 * and parameters, native ones a fragment and external ones a URL. The second test registers twice
 * and toggles the logged-in flag to check which menu items each screen lists.
 */
package nz.co.dorrifen.one.features

import app.features.ViewInstanceExternalLink
import app.features.ViewInstanceNative
import app.features.ViewInstanceWebView
import app.ui.fragment.BackHandlingFragment
import banking.navigation.AccountDestinationParameters
import nz.co.dorrifen.one.App
import nz.co.dorrifen.one.feature.profile.ProfileFragment
import nz.co.dorrifen.one.features.more.VisitWebsiteFeature
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The features the app registers: each opens its web page, screen or link; a disabled one is not listed. */
@RunWith(RobolectricTestRunner::class)
class FeatureRegistryTest {

    private val component = App.getComponent()
    /**
     * The component and its feature manager are taken when the test instance is built; each test
     * still calls register itself before looking features up.
     */
    private val features = component.featureManager()

    @Test
    fun registeredFeaturesOpenTheirDestinations() {
        component.featureRegistrar().register()

        // The destination parameters come out as the view's params, keyed accountNumber.
        val account = features.findFeature(AccountFeature::class).createView(AccountDestinationParameters("01-0902-0068389-00")) as ViewInstanceWebView
        assertEquals("account", account.deepLink)
        assertEquals(mapOf("accountNumber" to "01-0902-0068389-00"), account.params?.toMap())
        val timeline = features.findFeature(TimelineFeature::class).createView() as ViewInstanceWebView
        assertEquals("timeline", timeline.deepLink)
        assertTrue("the timeline is a tab", timeline.tabView)
        assertEquals("the Accounts tab", "accounts", (features.findFeature(AccountsFeature::class).createView() as ViewInstanceWebView).deepLink)
        assertEquals("profile/security", (features.findFeature(SecuritySettingsFeature::class).createView() as ViewInstanceWebView).deepLink)

        val website = features.findFeature(VisitWebsiteFeature::class).createView() as ViewInstanceExternalLink
        assertEquals("https://www.bank.example", website.url.toString())
        val phoneUs = features.findFeature(PhoneUsFeature::class).createView() as ViewInstanceNative
        // The phone-us view is native, and its fragment is a BackHandlingFragment.
        assertTrue(phoneUs.fragment is BackHandlingFragment)
        assertTrue("the More tab", (features.findFeature(MoreMenuFeature::class).createView() as ViewInstanceNative).fragment is ProfileFragment)
    }

    @Test
    fun aDisabledFeatureIsNotListed() {
        component.featureRegistrar().register()
        component.featureRegistrar().register()
        // getFeatureFlags returns the object that holds the logged-in flag, which the menu lists
        // below depend on.
        val appState = component.getFeatureFlags()

        appState.setLoggedIn(false)
        // Logged out, the feature toggles item is left out of the More menu.
        assertFalse(features.getMenuItems(MenuScreen.MORE).any { it is FeatureTogglesFeature })
        assertEquals("registered once", 1, features.getMenuItems(MenuScreen.PROFILE).count { it is AlertsFeature })

        appState.setLoggedIn(true)
        // Once logged in, the same menu lists it, and the find-and-contact menu lists travel
        // notification.
        assertTrue(features.getMenuItems(MenuScreen.MORE).any { it is FeatureTogglesFeature })
        assertTrue(features.getMenuItems(MenuScreen.FIND_AND_CONTACT_US).any { it is NotifyTravelFeature })
    }
}
