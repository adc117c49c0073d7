// Stand-in for the behaviour SDK's small helpers: clock, platform level, rounding.
package utils

import android.os.Build
import android.os.SystemClock
import java.math.BigDecimal
import java.math.RoundingMode

class SdkUtils {
    fun currentTimeMillis() = System.currentTimeMillis()

    fun isSdkVersionAtLeast(version: Int) = Build.VERSION.SDK_INT >= version

    fun roundToPrecision(value: Double, precision: Int): Double =
        if (value.isNaN() || value.isInfinite()) value
        else BigDecimal(value).setScale(precision.coerceAtLeast(0), RoundingMode.HALF_UP).toDouble()

    /** The touch size (0..1 of the screen) scaled to a diameter. */
    fun calculateDiameter(size: Float, scale: Double) = size * scale

    /** A sensor event's time (nanoseconds since boot) as wall-clock milliseconds. */
    fun convertSensorTimestamp(timestamp: Long) =
        currentTimeMillis() - SystemClock.elapsedRealtime() + timestamp / 1_000_000
}
