/*
 * Maps incoming link strings to navigation destinations and holds the one link waiting to be
 * followed after login. Custom-scheme links are matched by host against the DeepLink entries, and
 * web view links are matched by path against the RemoteWebViewLink entries. Query parameters then
 * fill in account or payment consent details. The handle methods wrap a resolved destination in a
 * LoginDeepLink marked EXTERNAL and store it as pendingLoginDeepLink, replacing any earlier one,
 * until clearPendingLoginDeepLink resets it.
 */
package app.routing

import android.net.Uri
import banking.navigation.NavDestination2 as NavDestination
import featureflags.FeatureFlagChecker
import io.ktor.http.Parameters
import io.ktor.http.URLProtocol
import io.ktor.http.Url
import nz.co.dorrifen.one.core.featureflags.FeatureFlag
import nz.co.dorrifen.one.infrastructure.routing.DeepLink
import nz.co.dorrifen.one.infrastructure.routing.DeepLinkOrigination
import nz.co.dorrifen.one.infrastructure.routing.RemoteWebViewLink

/**
 * Handles app external deep linking to internal [NavDestination].
 */
class DeepLinkHandler(
    private val featureFlagInteractor: FeatureFlagChecker
) {

    /**
     * This represents a pending deep link coming from an external source.
     */
    var pendingLoginDeepLink: LoginDeepLink? = null
        /**
         * Outside callers change the pending link only through setPendingLoginDeepLink and
         * clearPendingLoginDeepLink.
         */
        private set

    fun clearPendingLoginDeepLink() {
        pendingLoginDeepLink = null
    }

    /**
     * Resolve internal deep link.
     */
    fun resolveDeepLink(uri: String): NavDestination? {
        val url = Url(uri)

        // Only the custom scheme is routed, and any other scheme returns null without looking at
        // the host. The comparison checks both the scheme name and a default port of 0.
        if (url.protocol == URLProtocol("example-bank-app", 0)) {
            // A host that matches no DeepLink entry leaves deepLink null, so the method returns
            // null.
            val deepLink = DeepLink.values().find { it.host == url.host }
            val navigationDestination = deepLink?.let { deepLink ->
                when (deepLink) {
                    DeepLink.ACCOUNTS -> NavDestination.Accounts
                    DeepLink.ACCOUNT -> parseAccountDestination(url.parameters)
                    DeepLink.MORE -> NavDestination.MoreMenu
                    DeepLink.NOTIFICATIONS -> NavDestination.Notifications
                    DeepLink.PAY_AND_TRANSFER -> {
                        // The same link opens either the hub or the older pay and transfer screen,
                        // depending on the flag at the time of resolving.
                        if (featureFlagInteractor.isEnabled(FeatureFlag.PAY_TRANSFERS_HUB_WITH_BOTTOM_NAV)) {
                            NavDestination.PayAndTransfersHub
                        } else {
                            NavDestination.PayAndTransfer()
                        }
                    }
                    DeepLink.TAX_CERTIFICATES -> NavDestination.TaxCertificates
                    DeepLink.TAX_DETAILS -> NavDestination.TaxDetails
                    DeepLink.PUSH_NOTIFICATIONS -> NavDestination.PushNotifications
                    DeepLink.SECURITY_SETTINGS -> NavDestination.SecuritySettings
                }
            }
            return navigationDestination
        } else {
            return null
        }
    }

    fun handleDeepLink(uri: String) {
        // When the link resolves to null, nothing is stored and any earlier pending link stays in
        // place.
        resolveDeepLink(uri)?.let { navDestination ->
            val loginDeepLink = LoginDeepLink(
                destination = navDestination,
                origination = DeepLinkOrigination.EXTERNAL
            )
            setPendingLoginDeepLink(loginDeepLink)
        }
    }

    /**
     * Resolve internal deep link for web view.
     */
    fun resolveWebViewLink(uri: Uri): NavDestination? {
        val url: Url = Url(uri.toString())

        // This matches only on the path, so the scheme and host of the uri are not checked.
        // Parameters are read from the ktor Url built above from the same string.
        val navigationDestination = RemoteWebViewLink.values().find { it.path == uri.path }
            ?.let { deepLink ->
                when (deepLink) {
                    RemoteWebViewLink.PAYMENT_CONSENT -> parseObaDestination(url.parameters)
                }
            }

        return navigationDestination
    }

    fun handleWebViewLink(uri: Uri) {
        resolveWebViewLink(uri)?.let { navDestination ->
            val loginDeepLink = LoginDeepLink(
                destination = navDestination,
                origination = DeepLinkOrigination.EXTERNAL
            )
            setPendingLoginDeepLink(loginDeepLink)
        }
    }

    /**
     * Returns true if the given [uri] matches the app's deep link scheme.
     */
    fun isAppDeepLink(uri: String): Boolean {
        val parsedUrl = Url(uri)
        return parsedUrl.protocol == URLProtocol("example-bank-app", 0)
    }

    fun setPendingLoginDeepLink(loginDeepLink: LoginDeepLink) {
        pendingLoginDeepLink = loginDeepLink
    }

    /**
     * For example, accountNumber=123 gives Account with 123, while a link without that parameter
     * falls back to the accounts list rather than null.
     */
    private fun parseAccountDestination(parameters: Parameters): NavDestination {
        val accountNumber = parameters["accountNumber"]
        return accountNumber?.let {
            NavDestination.Account(
                accountNumber = it
            )
        } ?: NavDestination.Accounts
    }

    /**
     * Without oba_request this returns null, so a matching payment consent path still resolves to
     * no destination.
     */
    private fun parseObaDestination(parameters: Parameters): NavDestination? {
        val requestId = parameters["oba_request"]
        return requestId?.let {
            NavDestination.PaymentConsent(obaRequest = it)
        }
    }
}
