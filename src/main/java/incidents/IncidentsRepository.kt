/*
 * Fetches the status page's components JSON on a new thread for each refresh and posts the chosen
 * component to a LiveData that the screen observes. Because postValue is used, the background
 * thread can update it.
 */
package incidents

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import nz.co.dorrifen.one.appconfig.environment.EnvironmentConfiguration
import nz.co.dorrifen.one.ui.incidentstatus.result.Status
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import status.ComponentStatus
import status.ComponentStatusResult
import kotlin.concurrent.thread

/**
 * Reads the bank's service status page. The result is the first component under an outage or
 * maintenance, else the first component; a failed read posts nothing.
 */
class IncidentsRepository(
    private val environmentConfiguration: EnvironmentConfiguration,
    private val httpClient: OkHttpClient = OkHttpClient()
) {

    /**
     * Keeps the last posted result; a failed or empty read leaves the earlier value in place.
     */
    private val status = MutableLiveData<ComponentStatusResult>()

    fun incidentStatus(): LiveData<ComponentStatusResult> = status

    fun refreshIncidentStatus() {
        thread {
            try {
                val request = Request.Builder()
                    .url("${environmentConfiguration.environment.baseUrl}$API_PATH")
                    .build()
                httpClient.newCall(request).execute().use { response ->
                    if (response.isSuccessful) {
                        // A missing body or components array, or a component without id, name or
                        // status, throws into the catch below, so nothing is posted.
                        val components = JSONObject(response.body!!.string()).getJSONArray("components")
                        val all = (0 until components.length()).map { index ->
                            val component = components.getJSONObject(index)
                            ComponentStatus(component.getString("id"), component.getString("name"), component.getString("status"))
                        }
                        // Example: with component A, whose status matches no Status code, and
                        // component B, whose status matches one, B is posted. If neither matches,
                        // A is posted. An empty array posts nothing.
                        val outage = all.firstOrNull { component -> Status.values().any { it.code == component.statusType } }
                        (outage ?: all.firstOrNull())?.let { status.postValue(ComponentStatusResult.Success(it)) }
                    }
                }
            } catch (e: Exception) {
                // No status is shown when the page can't be read.
            }
        }
    }

    companion object {
        const val API_PATH = "/w1/mobile/service_status/components.json"
    }
}
