package nz.co.dorrifen.one.appconfig.environment.interactor

import nz.co.dorrifen.one.appconfig.environment.EnvironmentConfiguration
import nz.co.dorrifen.one.appconfig.environment.model.EnvironmentConfig

/** Reads and saves the environment the app talks to, for the environment selection screen. */
class EnvironmentInteractor(private val environmentConfiguration: EnvironmentConfiguration) {

    fun currentConfig(): EnvironmentConfig = environmentConfiguration.environment.config

    fun saveConfig(config: EnvironmentConfig) = environmentConfiguration.saveConfig(config)
}
