package app.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import events.ViewEvent
import nz.co.dorrifen.one.framework.webview.WebViewActionParameter
import org.json.JSONObject
import util.SingleLiveEvent

/**
 * What the web page's view actions ask of WebViewFragment. A view change or a back step whose
 * event is a page load asks for the loader (the fragment times these requests); a rendered view
 * whose next action is the risk analysis asks for the risk dialog, whose result comes back through
 * the fragment's "riskAnalysis" callback.
 */
class WebViewViewModel : ViewModel() {

    private val loadingRequested = SingleLiveEvent<ViewEvent>()
    private val riskDialogRequested = SingleLiveEvent<ViewEvent>()

    fun getLoadingRequested(): LiveData<ViewEvent> = loadingRequested

    fun getRiskDialogRequested(): LiveData<ViewEvent> = riskDialogRequested

    fun onViewRendered(args: JSONObject?) {
        if (args?.optString(WebViewActionParameter.NEXT_ACTION.value) == RISK_ANALYSIS) {
            riskDialogRequested.value = ViewEvent()
        }
    }

    fun onBackPressed(args: JSONObject?) = requestLoadingOnPageLoad(args)

    fun onViewChangeReady(args: JSONObject?) = requestLoadingOnPageLoad(args)

    private fun requestLoadingOnPageLoad(args: JSONObject?) {
        if (args?.optString(WebViewActionParameter.EVENT.value) == WebViewActionParameter.PAGE_LOAD.value) {
            loadingRequested.value = ViewEvent()
        }
    }

    private companion object {
        const val RISK_ANALYSIS = "riskAnalysis"
    }
}
