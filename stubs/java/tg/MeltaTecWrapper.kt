// Stand-in for the behaviour SDK's entry the app holds: starts the client with the app's options, reports its state, passes the CSID and page names on.
package tg

import android.app.Activity
import android.app.Application
import com.meltatec.android.jetpackcomposesdk.JetpackComposeFeature
import com.meltatec.client.android.sdk.MeltaTecClient
import com.meltatec.client.android.sdk.contract.BCAgentType
import com.meltatec.client.android.sdk.contract.BCProtocolType
import com.meltatec.client.android.sdk.core.ExtendedOptions
import javax.inject.Inject

class MeltaTecWrapper @Inject constructor() {
    fun startClient(serverUrl: String, customerId: String, csid: String, application: Application, activity: Activity?) =
        MeltaTecClient.start(serverUrl, customerId, csid, application, activity, options)

    fun state() = MeltaTecClient.state

    fun stateName() = state().name

    fun version() = MeltaTecClient.VERSION

    fun setCsid(csid: String) = MeltaTecClient.setCustomerSessionID(csid)

    fun setPageName(pageName: String) = MeltaTecClient.changeContext(pageName)

    private val options = ExtendedOptions(
        enableHybridSolution = false,
        enableCoordinatesMasking = false,
        externalHttpClientFactory = null,
        enableAutoContext = false,
        enableGlobalTouchCollectionMode = false,
        restrictedViewGroupList = emptyList(),
        restrictedViewGroupPaths = emptyList(),
        enableElementValuesMasking = true,
        elementValuesMaskingList = emptyList(),
        elementValuesDisableMaskingList = emptyList(),
        externalModulesList = listOf(JetpackComposeFeature::class.java.name),
        disabledCollectors = emptyList(),
        isAppUsingRengwuxianLibraryCustomComponents = false,
        enableWupMessagesHashing = false,
        agentType = BCAgentType.PRIMARY,
        serverApiVersion = BCProtocolType.V4,
        explicitRequiredConsents = emptyList()
    )
}
