package nz.co.dorrifen.one.infrastructure.api

/**
 * What requests to the bank's API services carry: the session's access token, and the services' host.
 */
interface ApiHeaderProvider {

    /** The access token of the current session, or null before the client has one. */
    fun accessToken(): String?

    /** The API services' base URL, without a trailing slash. */
    fun baseUrl(): String
}
