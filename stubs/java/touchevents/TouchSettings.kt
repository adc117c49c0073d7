// Stand-in for the behaviour SDK's touch settings from the backend configuration.
package touchevents

import configuration.ConfigurationRepository

class TouchSettings(private val configuration: ConfigurationRepository) {
    val sizeScale: Double
        get() = configuration.getDouble("touchSizeScale")
}
