/*
 * Builds and caches a 24 by 24 flag icon. It is one closed outline covering a pole from x 3 to 5
 * over the full height and a cloth out to x 21 with wavy top and bottom edges. getIcon builds it
 * on first read and reuses it afterwards.
 */
package app.icons2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

@Suppress("UnusedReceiverParameter")
internal object FillFlagIcon

@Suppress("ObjectPropertyNaming")
private var cached: ImageVector? = null

internal val FillFlagIcon.getIcon: ImageVector get() {
    if (cached != null) return cached!!
    
    cached = ImageVector.Builder(
        name = "TogetherGreaterLight.IconFuncFillFlag",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f
    ).apply {
        path(
            name = "",
            fill = SolidColor(Color(0xFF222222))
        ) {
            // Starts on the cloth's top edge, runs left to the pole, goes around the pole from y 0
            // to 24, then follows the bottom wave out to x 21 and up the free edge. It is a single
            // subpath, so nothing is cut out.
            moveTo(17.246f, 4.04201f)
            curveTo(13.886f, 4.04201f, 13.81f, 1.147f, 9.909f, 1.147f)
            curveTo(7.801f, 1.147f, 5.83399f, 2.127f, 4.99999f, 2.841f)
            verticalLineTo(0.0f)
            horizontalLineTo(3.0f)
            verticalLineTo(24.0f)
            horizontalLineTo(4.99999f)
            verticalLineTo(14.927f)
            curveTo(6.18401f, 14.108f, 7.979f, 13.246f, 9.923f, 13.246f)
            curveTo(13.607f, 13.246f, 14.124f, 16.0f, 17.407f, 16.0f)
            curveTo(19.5289f, 16.0f, 21.0f, 14.641f, 21.0f, 14.641f)
            verticalLineTo(2.613f)
            curveTo(21.0f, 2.613f, 19.379f, 4.04201f, 17.246f, 4.04201f)
            close()
        }
    }.build()

    return cached!!
}
