/*
 * Holds the consent screen's state and decides when the flow ends. The state starts with the
 * access token, read once at construction, and an empty address. loadObaRequest fills the address
 * from the arguments, which lets the screen create its web view. Both handleUrl and openUrl end in
 * bridge.close(); handleUrl skips it only on the consent page with a request.
 */
package nz.co.dorrifen.one.feature.paymentconsent.internal

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.lifecycle.ViewModel
import app.bridge.ConsentBridge
import nz.co.dorrifen.one.appconfig.environment.EnvironmentConfiguration
import nz.co.dorrifen.one.infrastructure.api.ApiHeaderProvider
import app.quoting.ViewState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

@HiltViewModel
class PaymentConsentViewModel @Inject constructor(
    headerProvider: ApiHeaderProvider,
    environmentConfiguration: EnvironmentConfiguration,
    private val bridge: ConsentBridge,
) : ViewModel() {

    private val environment = environmentConfiguration.environment

    private val _state = MutableStateFlow(
        ViewState(token = headerProvider.accessToken(), url = ""),
    )
    val state: StateFlow<ViewState> = _state

    private fun closeFlow() {
        bridge.close()
    }

    // Stays in the web flow only on the consent page with a request; any other URL closes it
    fun handleUrl(url: String?) {
        // A null url becomes the text "null", which has no https scheme, so it closes the flow.
        val uri = url.toString().toUri()
        val landingUrl = environment.baseUrl.host
        // For example, an https address on the configured host with path
        // /apps/open-banking/app.html and query oba_request=abc returns early. The same page over
        // http, on another path or without oba_request closes the flow.
        if (
            uri.scheme == "https" &&
            uri.host == landingUrl &&
            uri.path == "/apps/open-banking/app.html" &&
            uri.query?.contains("oba_request=") == true
        ) {
            return
        }
        closeFlow()
    }

    fun openUrl(context: Context, url: String) {
        val intent = Intent(Intent.ACTION_VIEW, url.toUri())
        // If no app can handle the intent, startActivity throws and closeFlow is not reached.
        ContextCompat.startActivity(context, intent, null)
        closeFlow()
    }

    fun loadObaRequest(bundle: Bundle?) {
        // A missing bundle or key leaves this null, and the template below writes the text null
        // into the query, which still passes the oba_request check in handleUrl.
        val encodedRequest = bundle?.getString("OBA_REQUEST")

        _state.update {
            it.copy(
                url = "${environment.baseUrl}/apps/open-banking/app.html" +
                    "?oba_request=$encodedRequest",
            )
        }
    }
}
