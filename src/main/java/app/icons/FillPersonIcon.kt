/*
 * Lazily builds a 24 by 24 dp filled person silhouette, a head above shoulders, in opaque dark
 * grey. The first read of fillPersonIcon builds one path of two subpaths and stores it in
 * cachedIcon. Later reads return that same instance.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

object FillPersonIcon{
    /**
     * Null until the first read, then holds the built vector; nothing here resets it.
     */
    private var cachedIcon: ImageVector? = null

    val fillPersonIcon: ImageVector get() {
        cachedIcon?.let { return it }

        val icon = ImageVector.Builder(
            name = "IgniteLight.IconFuncFillPerson",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = false
        ).apply{
            // Only the fill is drawn, since stroke is null and the stroke settings below have no
            // effect.
            path(
                fill = SolidColor(Color(0xFF222222)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // Head: an oval from x 6.4 to 17.6 and y 0 to 11.4947. It is centred on x 12, the
                // same midline as the body.
                moveTo(12.0f, 11.4947f)
                curveTo(10.46f, 11.4947f, 9.1417f, 10.9319f, 8.04503f, 9.80642f)
                curveTo(6.94836f, 8.68089f, 6.40002f, 7.32787f, 6.40002f, 5.74736f)
                curveTo(6.40002f, 4.16683f, 6.94836f, 2.8138f, 8.04503f, 1.6883f)
                curveTo(9.1417f, 0.562766f, 10.46f, 0.0f, 12.0f, 0.0f)
                curveTo(13.54f, 0.0f, 14.8583f, 0.562766f, 15.955f, 1.6883f)
                curveTo(17.0516f, 2.8138f, 17.6f, 4.16683f, 17.6f, 5.74736f)
                curveTo(17.6f, 7.32787f, 17.0516f, 8.68089f, 15.955f, 9.80642f)
                curveTo(14.8583f, 10.9319f, 13.54f, 11.4947f, 12.0f, 11.4947f)
                close()
                // Body: spans the full width from x 0 to 24, from a rounded top at y 14.1474 down
                // to the bottom edge at 24. That leaves a gap of about 2.65 below the head
                // (14.1474 minus 11.4947). The two subpaths do not overlap, so both fill fully.
                moveTo(0.0f, 24.0f)
                verticalLineTo(20.3495f)
                curveTo(0.0f, 19.5453f, 0.212827f, 18.8006f, 0.638482f, 18.1153f)
                curveTo(1.06411f, 17.4301f, 1.63282f, 16.9032f, 2.34461f, 16.5348f)
                curveTo(3.92616f, 15.739f, 5.52155f, 15.1421f, 7.13078f, 14.7443f)
                curveTo(8.74001f, 14.3464f, 10.3631f, 14.1474f, 12.0f, 14.1474f)
                curveTo(13.6369f, 14.1474f, 15.26f, 14.3464f, 16.8692f, 14.7443f)
                curveTo(18.4784f, 15.1421f, 20.0738f, 15.739f, 21.6554f, 16.5348f)
                curveTo(22.3672f, 16.9032f, 22.9359f, 17.4301f, 23.3615f, 18.1153f)
                curveTo(23.7872f, 18.8006f, 24.0f, 19.5453f, 24.0f, 20.3495f)
                verticalLineTo(24.0f)
                horizontalLineTo(0.0f)
                close()
            }
        }.build()

        // Cached so later reads of fillPersonIcon skip the builder.
        cachedIcon = icon
        return icon
    }
}
