package nz.co.dorrifen.one.appconfig.environment.model

/**
 * The environments the app knows by name. EMBEDDED_MOKTOR is the stand-in bank server on this machine: every host
 * is the one given by the system property `dorrifen.server` (e.g. `localhost:8765`).
 */
enum class KnownEnvironment(val label: String, private val configOf: () -> EnvironmentConfig) {
    PROD("Production", {
        EnvironmentConfig("api.bank.example", "dorrifen-one-android", "dorrifen-one-android-secret",
            "assets.bank.example", "mobile.bank.example")
    }),
    EMBEDDED_MOKTOR("Stand-in server", {
        val server = System.getProperty(SERVER_SETTING).orEmpty()
        EnvironmentConfig(server, "stand-in", "stand-in", server, server)
    });

    val config: EnvironmentConfig
        get() = configOf()

    companion object {
        const val SERVER_SETTING = "dorrifen.server"
    }
}
