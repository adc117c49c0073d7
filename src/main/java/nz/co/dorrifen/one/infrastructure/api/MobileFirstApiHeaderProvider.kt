package nz.co.dorrifen.one.infrastructure.api

import com.worklight.wlclient.auth.WLAuthorizationManagerInternal
import nz.co.dorrifen.one.appconfig.environment.EnvironmentConfiguration

/**
 * Takes the access token the MobileFirst SDK holds for the app's registered client, and the environment's API host.
 */
class MobileFirstApiHeaderProvider(private val environmentConfiguration: EnvironmentConfiguration) : ApiHeaderProvider {

    override fun accessToken(): String? =
        WLAuthorizationManagerInternal.getInstance().getCachedAccessToken(REGISTERED_CLIENT_SCOPE)?.value

    override fun baseUrl(): String = environmentConfiguration.environment.microserviceUrl.toString()

    private companion object {
        const val REGISTERED_CLIENT_SCOPE = "RegisteredClient"
    }
}
