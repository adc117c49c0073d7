package nz.co.dorrifen.one.appconfig.environment.model

/**
 * The hosts (each a name, with a port where it is not 443) and the API client of one backend environment.
 */
data class EnvironmentConfig(
    val microserviceHost: String,
    val microserviceClientId: String,
    val microserviceClientSecret: String,
    val assetsHost: String,
    val worklightHost: String
)
