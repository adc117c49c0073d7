/*
 * Builds and caches a round badge icon: a filled near-circle of radius 12 with a letter-shaped
 * notch cut in from its bottom edge, all drawn as one closed path.
 */
package app.icons2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Silences the ObjectPropertyName naming inspection, which would otherwise flag this capitalised
 * top-level property.
 */
@Suppress("ObjectPropertyName")
public val IconFacebook: ImageVector
    get() {
        if (cachedIcon != null) {
            return cachedIcon!!
        }
        cachedIcon = ImageVector.Builder(
            name = "TogetherGreaterLight.IconFuncFacebook",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f
        ).apply {
            path(
                fill = SolidColor(Color(0xFF222222))
            ) {
                // Left half of the badge. This curve runs from the top (12, 0) to the left edge
                // (0, 12.0734), with each control point about 0.552 of the radius in from its end
                // (12 − 5.37258 ≈ 6.627 ≈ 0.552 × 12), the usual cubic approximation of a quarter
                // arc.
                moveTo(x = 12.0f, y = 0.0f)
                curveTo(
                    x1 = 5.37258f,
                    y1 = 0.0f,
                    x2 = 0.0f,
                    y2 = 5.40541f,
                    x3 = 0.0f,
                    y3 = 12.0734f
                )
                curveTo(x1 = 0.0f, y1 = 18.0995f, x2 = 4.38822f, y2 = 23.0942f, x3 = 10.125f, y3 = 24.0f)
                // From the bottom edge at x = 10.125 the path climbs the notch's left side. It
                // steps out to x = 7.078 between y = 15.563 and 12.073 to form the crossbar, so
                // that area stays unfilled.
                verticalLineTo(y = 15.5633f)
                horizontalLineTo(x = 7.07813f)
                verticalLineTo(y = 12.0734f)
                horizontalLineTo(x = 10.125f)
                verticalLineTo(y = 9.41344f)
                curveTo(
                    x1 = 10.125f,
                    y1 = 6.38755f,
                    x2 = 11.9165f,
                    y2 = 4.71614f,
                    x3 = 14.6576f,
                    y3 = 4.71614f
                )
                curveTo(
                    x1 = 15.9705f,
                    y1 = 4.71614f,
                    x2 = 17.3438f,
                    y2 = 4.95195f,
                    x3 = 17.3438f,
                    y3 = 4.95195f
                )
                verticalLineTo(y = 7.92313f)
                horizontalLineTo(x = 15.8306f)
                curveTo(
                    x1 = 14.3399f,
                    y1 = 7.92313f,
                    x2 = 13.875f,
                    y2 = 8.85376f,
                    x3 = 13.875f,
                    y3 = 9.80856f
                )
                // Right side of the notch: the crossbar reaches out to x = 17.203, then the edge
                // at x = 13.875 runs down to the bottom. This leaves a stem gap 3.75 units wide
                // (13.875 − 10.125).
                verticalLineTo(y = 12.0734f)
                horizontalLineTo(x = 17.2031f)
                lineTo(x = 16.6711f, y = 15.5633f)
                horizontalLineTo(x = 13.875f)
                verticalLineTo(y = 24.0f)
                // The right half mirrors the left about x = 12 (24 − 4.38822 = 19.6118) and ends
                // back at the top point.
                curveTo(
                    x1 = 19.6118f,
                    y1 = 23.0942f,
                    x2 = 24.0f,
                    y2 = 18.0995f,
                    x3 = 24.0f,
                    y3 = 12.0734f
                )
                curveTo(
                    x1 = 24.0f,
                    y1 = 5.40541f,
                    x2 = 18.6274f,
                    y2 = 0.0f,
                    x3 = 12.0f,
                    y3 = 0.0f
                )
                close()
            }
        }
            .build()
        return cachedIcon!!
    }

private var cachedIcon: ImageVector? = null
