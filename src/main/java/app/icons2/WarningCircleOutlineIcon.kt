/*
 * Lazily builds and caches a 24×24 warning icon: a ring with an exclamation mark inside, all in
 * one filled path. The NonZero fill rule decides what shows. The outer circle winds clockwise on
 * screen, while the inner circle, bar and dot wind counterclockwise. Inside the inner circle the
 * winding cancels to zero and stays empty. The bar and dot add another −1 there, so they are
 * filled again.
 */
package app.icons2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

public val WarningCircleOutline: ImageVector
    get() {
        // Later reads return the cached icon rather than building a new one.
        if (_warningCircleOutline != null) {
            return _warningCircleOutline!!
        }
        // A 24dp default size over a 24-unit viewport makes each path unit one dp at default size.
        _warningCircleOutline = Builder(name = "TogetherGreaterLight.IconFuncCircleOutlineWarning", defaultWidth =
                24.0.dp, defaultHeight = 24.0.dp, viewportWidth = 24.0f, viewportHeight =
                24.0f).apply {
            // Stroke is null, so only the opaque dark gray fill shows. The ring comes from two
            // filled circles rather than a stroked outline.
            path(fill = SolidColor(Color(0xFF222222)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineCap = Butt, strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f, pathFillType = NonZero) {
                // Dot: a circle of radius 1.2 centred on (12, 16.8), traced counterclockwise from
                // its bottom point.
                moveTo(12.0f, 18.0f)
                curveTo(12.34f, 18.0f, 12.625f, 17.885f, 12.855f, 17.655f)
                curveTo(13.085f, 17.425f, 13.2f, 17.14f, 13.2f, 16.8f)
                curveTo(13.2f, 16.46f, 13.085f, 16.175f, 12.855f, 15.945f)
                curveTo(12.625f, 15.715f, 12.34f, 15.6f, 12.0f, 15.6f)
                curveTo(11.66f, 15.6f, 11.375f, 15.715f, 11.145f, 15.945f)
                curveTo(10.915f, 16.175f, 10.8f, 16.46f, 10.8f, 16.8f)
                curveTo(10.8f, 17.14f, 10.915f, 17.425f, 11.145f, 17.655f)
                curveTo(11.375f, 17.885f, 11.66f, 18.0f, 12.0f, 18.0f)
                close()
                // Bar: 2.4 wide (x 10.8 to 13.2) from y 6 to 13.2, leaving a 2.4-unit gap above
                // the dot's top at 15.6.
                moveTo(10.8f, 13.2f)
                horizontalLineTo(13.2f)
                verticalLineTo(6.0f)
                horizontalLineTo(10.8f)
                verticalLineTo(13.2f)
                close()
                // Outer circle: radius 12, centred on (12, 12), traced bottom, left, top, right.
                moveTo(12.0f, 24.0f)
                curveTo(10.34f, 24.0f, 8.78f, 23.685f, 7.32f, 23.055f)
                curveTo(5.86f, 22.425f, 4.59f, 21.57f, 3.51f, 20.49f)
                curveTo(2.43f, 19.41f, 1.575f, 18.14f, 0.945f, 16.68f)
                curveTo(0.315f, 15.22f, 0.0f, 13.66f, 0.0f, 12.0f)
                curveTo(0.0f, 10.34f, 0.315f, 8.78f, 0.945f, 7.32f)
                curveTo(1.575f, 5.86f, 2.43f, 4.59f, 3.51f, 3.51f)
                curveTo(4.59f, 2.43f, 5.86f, 1.575f, 7.32f, 0.945f)
                curveTo(8.78f, 0.315f, 10.34f, 0.0f, 12.0f, 0.0f)
                curveTo(13.66f, 0.0f, 15.22f, 0.315f, 16.68f, 0.945f)
                curveTo(18.14f, 1.575f, 19.41f, 2.43f, 20.49f, 3.51f)
                curveTo(21.57f, 4.59f, 22.425f, 5.86f, 23.055f, 7.32f)
                curveTo(23.685f, 8.78f, 24.0f, 10.34f, 24.0f, 12.0f)
                curveTo(24.0f, 13.66f, 23.685f, 15.22f, 23.055f, 16.68f)
                curveTo(22.425f, 18.14f, 21.57f, 19.41f, 20.49f, 20.49f)
                curveTo(19.41f, 21.57f, 18.14f, 22.425f, 16.68f, 23.055f)
                curveTo(15.22f, 23.685f, 13.66f, 24.0f, 12.0f, 24.0f)
                close()
                // Inner circle: radius 9.6, traced bottom, right, top, left, the opposite
                // direction, which leaves a ring 12 − 9.6 = 2.4 units thick.
                moveTo(12.0f, 21.6f)
                curveTo(14.68f, 21.6f, 16.95f, 20.67f, 18.81f, 18.81f)
                curveTo(20.67f, 16.95f, 21.6f, 14.68f, 21.6f, 12.0f)
                curveTo(21.6f, 9.32f, 20.67f, 7.05f, 18.81f, 5.19f)
                curveTo(16.95f, 3.33f, 14.68f, 2.4f, 12.0f, 2.4f)
                curveTo(9.32f, 2.4f, 7.05f, 3.33f, 5.19f, 5.19f)
                curveTo(3.33f, 7.05f, 2.4f, 9.32f, 2.4f, 12.0f)
                curveTo(2.4f, 14.68f, 3.33f, 16.95f, 5.19f, 18.81f)
                curveTo(7.05f, 20.67f, 9.32f, 21.6f, 12.0f, 21.6f)
                close()
            }
        }
        .build()
        // The non-null assertion holds because the cache was assigned just above in this getter.
        return _warningCircleOutline!!
    }

private var _warningCircleOutline: ImageVector? = null
