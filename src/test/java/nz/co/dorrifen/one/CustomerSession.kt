package nz.co.dorrifen.one

import android.app.Application
import com.google.gson.Gson
import com.worklight.wlclient.api.WLClient
import com.worklight.wlclient.auth.WLAuthorizationManagerInternal
import java.net.URL
import nz.co.dorrifen.core.networking.NetworkAdapter
import nz.co.dorrifen.one.appconfig.environment.model.KnownEnvironment
import nz.co.dorrifen.one.contactcentre.feedback.service.FeedBackService
import nz.co.dorrifen.standin.BankServer

/** Starts the stand-in bank, points the app's SDK at it and starts customer 10000001's session on the SDK's client. */
fun startCustomerSession(app: Application): BankServer {
    val server = BankServer.start(0)
    System.setProperty(KnownEnvironment.SERVER_SETTING, server.host())
    RobolectricDevice.prepare(app)
    WLClient.createInstance(app)
    WLClient.getInstance().serverUrl = URL(server.url() + "/mfp")
    // The SDK registers its client on the first call; the customer's session then starts on it.
    call { runCatching { FeedBackService(NetworkAdapter(), Gson()).getUserEmail() } }
    val bank = server.bank()
    bank.startSession(bank.client(WLAuthorizationManagerInternal.getInstance().clientId), bank.customer("10000001"))
    return server
}
