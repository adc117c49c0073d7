package nz.co.dorrifen.one.appconfig.environment

import android.content.Context
import java.net.URL
import javax.net.ssl.X509TrustManager
import nz.co.dorrifen.one.appconfig.environment.model.EnvironmentConfig
import nz.co.dorrifen.one.appconfig.environment.model.KnownEnvironment

/**
 * The environment the app talks to: the one saved by the environment selection screen, else the stand-in server when
 * its setting (`dorrifen.server`) is given, else production.
 */
class EnvironmentConfiguration(context: Context) {

    private val preferences = context.getSharedPreferences("environment", Context.MODE_PRIVATE)

    /** The URLs of one environment's hosts. */
    class Environment(val config: EnvironmentConfig) {
        /** The assets host: static JSON, images and web pages. */
        val baseUrl = URL("https://${config.assetsHost}")
        /** The MobileFirst server (the SDK adds /api). */
        val worklightUrl = URL("https://${config.worklightHost}/mfp")
        /** The API Connect services' host. */
        val microserviceUrl = URL("https://${config.microserviceHost}")
        /** The behaviour SDK's backend, on the services' host. */
        val meltaTecUrl = URL("https://${config.microserviceHost}/meltatec")
    }

    val environment: Environment
        get() = Environment(savedConfig() ?: defaultEnvironment().config)

    /**
     * A trust manager for an environment whose certificate the platform does not trust; none is needed now, as the
     * device trusts the stand-in server's certificate like an installed CA.
     */
    fun getTrustManager(): X509TrustManager? = null

    fun saveConfig(config: EnvironmentConfig) {
        preferences.edit()
            .putString(MICROSERVICE_HOST, config.microserviceHost)
            .putString(MICROSERVICE_CLIENT_ID, config.microserviceClientId)
            .putString(MICROSERVICE_CLIENT_SECRET, config.microserviceClientSecret)
            .putString(ASSETS_HOST, config.assetsHost)
            .putString(WORKLIGHT_HOST, config.worklightHost)
            .apply()
    }

    private fun savedConfig(): EnvironmentConfig? {
        val worklightHost = preferences.getString(WORKLIGHT_HOST, null) ?: return null
        return EnvironmentConfig(
            preferences.getString(MICROSERVICE_HOST, null).orEmpty(),
            preferences.getString(MICROSERVICE_CLIENT_ID, null).orEmpty(),
            preferences.getString(MICROSERVICE_CLIENT_SECRET, null).orEmpty(),
            preferences.getString(ASSETS_HOST, null).orEmpty(),
            worklightHost
        )
    }

    private fun defaultEnvironment() =
        if (System.getProperty(KnownEnvironment.SERVER_SETTING) != null) KnownEnvironment.EMBEDDED_MOKTOR else KnownEnvironment.PROD

    private companion object {
        const val MICROSERVICE_HOST = "microserviceHost"
        const val MICROSERVICE_CLIENT_ID = "microserviceClientId"
        const val MICROSERVICE_CLIENT_SECRET = "microserviceClientSecret"
        const val ASSETS_HOST = "assetsHost"
        const val WORKLIGHT_HOST = "worklightHost"
    }
}
