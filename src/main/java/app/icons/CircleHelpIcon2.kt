/*
 * Builds CircleHelpIcon once, caches it in a private nullable field and returns that same instance
 * on every later read. The single path uses the NonZero fill rule and has four closed subpaths: a
 * small disc, a curved outline above it, and two concentric circles. The two circles are wound in
 * opposite directions, so together they leave a ring. Inside the ring's inner circle the winding
 * cancels, yet the disc and the curved outline still add winding, so they are filled.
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

val CircleHelpIcon: ImageVector
    get() {
        if (_circleHelpIcon != null) {
            return _circleHelpIcon!!
        }
        _circleHelpIcon = ImageVector.Builder(
            name = "IgniteLight.IconFuncCircleHelp",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f
        ).apply {
            // Color takes ARGB here, so alpha 0xFF makes the fill fully opaque, with all three
            // colour channels equal at 0x22.
            path(
                fill = SolidColor(Color(0xFF222222)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // This is a disc of radius 1.5 centred at (11.94, 17.7). It spans x 10.44 to 13.44
                // and y 16.2 to 19.2 and is drawn as four quarter-curves.
                moveTo(11.94f, 19.2f)
                curveTo(12.36f, 19.2f, 12.715f, 19.055f, 13.005f, 18.765f)
                curveTo(13.295f, 18.475f, 13.44f, 18.12f, 13.44f, 17.7f)
                curveTo(13.44f, 17.28f, 13.295f, 16.925f, 13.005f, 16.635f)
                curveTo(12.715f, 16.345f, 12.36f, 16.2f, 11.94f, 16.2f)
                curveTo(11.52f, 16.2f, 11.165f, 16.345f, 10.875f, 16.635f)
                curveTo(10.585f, 16.925f, 10.44f, 17.28f, 10.44f, 17.7f)
                curveTo(10.44f, 18.12f, 10.585f, 18.475f, 10.875f, 18.765f)
                curveTo(11.165f, 19.055f, 11.52f, 19.2f, 11.94f, 19.2f)
                close()
                // This closed outline has a 2.22-wide base from x 10.86 to 13.08 at y 14.58. It
                // rises to a top at y 4.8 and returns, and it is filled solid rather than stroked.
                moveTo(10.86f, 14.58f)
                horizontalLineTo(13.08f)
                curveTo(13.08f, 13.92f, 13.155f, 13.4f, 13.305f, 13.02f)
                curveTo(13.455f, 12.64f, 13.88f, 12.12f, 14.58f, 11.46f)
                curveTo(15.1f, 10.94f, 15.51f, 10.445f, 15.81f, 9.975f)
                curveTo(16.11f, 9.505f, 16.26f, 8.94f, 16.26f, 8.28f)
                curveTo(16.26f, 7.16f, 15.85f, 6.3f, 15.03f, 5.7f)
                curveTo(14.21f, 5.1f, 13.24f, 4.8f, 12.12f, 4.8f)
                curveTo(10.98f, 4.8f, 10.055f, 5.1f, 9.345f, 5.7f)
                curveTo(8.635f, 6.3f, 8.14f, 7.02f, 7.86f, 7.86f)
                lineTo(9.84f, 8.64f)
                curveTo(9.94f, 8.28f, 10.165f, 7.89f, 10.515f, 7.47f)
                curveTo(10.865f, 7.05f, 11.4f, 6.84f, 12.12f, 6.84f)
                curveTo(12.76f, 6.84f, 13.24f, 7.015f, 13.56f, 7.365f)
                curveTo(13.88f, 7.715f, 14.04f, 8.1f, 14.04f, 8.52f)
                curveTo(14.04f, 8.92f, 13.92f, 9.295f, 13.68f, 9.645f)
                curveTo(13.44f, 9.995f, 13.14f, 10.32f, 12.78f, 10.62f)
                curveTo(11.9f, 11.4f, 11.36f, 11.99f, 11.16f, 12.39f)
                curveTo(10.96f, 12.79f, 10.86f, 13.52f, 10.86f, 14.58f)
                close()
                // The outer circle has radius 12 and fills the whole viewport. It is traced from
                // the bottom through the left, top and right.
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
                // The inner circle has radius 9.6, spanning x 2.4 to 21.6, and is traced in the
                // opposite direction. Under NonZero the winding inside it therefore sums to zero,
                // leaving only a 2.4-wide ring filled. The disc and the curved outline add winding
                // back, so they are still drawn.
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
        }.build()
        // This line is reached only on the first call, right after the builder result has been
        // stored, so the field is non-null here.
        return _circleHelpIcon!!
    }

/**
 * Backing cache for CircleHelpIcon; it stays null until the getter first runs and is never reset
 * afterwards.
 */
private var _circleHelpIcon: ImageVector? = null
