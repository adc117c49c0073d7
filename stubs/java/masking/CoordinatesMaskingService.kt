// Stand-in for the behaviour SDK's coordinate masking: with the host's option on, where a touch landed is not sent.
package masking

import configuration.ConfigurationRepository
import points.MaskedPoint
import touchevents.IntPoint

class CoordinatesMaskingService(private val configuration: ConfigurationRepository) {
    private val enabled
        get() = configuration.getBoolean("enableCoordinatesMasking")

    fun maskPoint(point: IntPoint) = if (enabled) IntPoint(0, 0) else point

    fun maskPoint(point: MaskedPoint) = if (enabled) MaskedPoint(0f, 0f) else point
}
