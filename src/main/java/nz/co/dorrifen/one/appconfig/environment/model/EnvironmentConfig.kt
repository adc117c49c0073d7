package nz.co.dorrifen.one.appconfig.environment.model

/**
 * The hosts and API client of one backend environment. A host is a name (and port) reached over https, or a whole
 * origin such as `http://localhost:8765` when it carries its own scheme.
 */
data class EnvironmentConfig(
    val microserviceHost: String,
    val microserviceClientId: String,
    val microserviceClientSecret: String,
    val assetsHost: String,
    val worklightHost: String
)
