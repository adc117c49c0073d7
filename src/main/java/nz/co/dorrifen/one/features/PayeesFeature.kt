/*
 * Offers the payees screen to logged-in users. Each getViewType call chooses between the native
 * PayeesFragment and the payees web view according to the NATIVE_PAYEES flag.
 */
package nz.co.dorrifen.one.features

import app.features.ClassDestination
import app.features.ViewType
import app.features.ViewTypeWebView
import featureflags.FeatureFlagChecker
import nz.co.dorrifen.one.AppState
import nz.co.dorrifen.one.core.featureflags.FeatureFlag
import nz.co.dorrifen.one.feature.payees.PayeesFragment
import nz.co.dorrifen.one.framework.webview.WebViewDestinationLink

class PayeesFeature(
    private val appState: AppState,
    private val featureFlagInteractor: FeatureFlagChecker
) : AbstractFeature() {

    override fun isEnabled() = appState.isLoggedIn

    override fun getViewType(): ViewType {
        return if (featureFlagInteractor.isEnabled(FeatureFlag.NATIVE_PAYEES)) {
            ClassDestination(PayeesFragment::class.java)
        } else {
            // The flag is read on every call, so a flag change takes effect on the next navigation
            // without rebuilding the feature.
            ViewTypeWebView(WebViewDestinationLink.PAYEES.value, true)
        }
    }
}
