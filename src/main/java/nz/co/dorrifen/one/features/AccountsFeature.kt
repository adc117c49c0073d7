/*
 * Shows the account list, either as a native fragment or as a tabbed web view, chosen by a feature
 * flag. The feature is offered only while the user is logged in.
 */
package nz.co.dorrifen.one.features

import app.features.ClassDestination
import app.features.ViewType
import app.features.ViewTypeWebView
import featureflags.FeatureFlagChecker
import nz.co.dorrifen.one.AppState
import nz.co.dorrifen.one.core.featureflags.FeatureFlag
import nz.co.dorrifen.one.feature.accounts.AccountListFragment
import nz.co.dorrifen.one.framework.webview.WebViewDestinationLink

class AccountsFeature(
    private val appState: AppState,
    private val featureFlagInteractor: FeatureFlagChecker
) : AbstractFeature() {

    override fun isEnabled() = appState.isLoggedIn()

    override fun getViewType(): ViewType =
        if (featureFlagInteractor.isEnabled(FeatureFlag.NATIVE_ACCOUNT_LIST)) {
            ClassDestination(AccountListFragment::class.java)
        } else {
            ViewTypeWebView(
                deepLink = WebViewDestinationLink.ACCOUNTS.value,
                tabView = true
            )
        }
}
