package nz.co.dorrifen.one.infrastructure.api

import com.worklight.wlclient.auth.WLAuthorizationManagerInternal

/**
 * Takes the access token the MobileFirst SDK holds for the app's registered client.
 */
class MobileFirstApiHeaderProvider : ApiHeaderProvider {

    override fun accessToken(): String? =
        WLAuthorizationManagerInternal.getInstance().getCachedAccessToken(REGISTERED_CLIENT_SCOPE)?.value

    private companion object {
        const val REGISTERED_CLIENT_SCOPE = "RegisteredClient"
    }
}
