/*
 * Builds, once, a 24-by-24 icon of a banknote with a coin on its face and the edge of a second
 * note showing below and to the left, then caches it for later reads. It is a single path with one
 * opaque fill. The note appears as an outline because its inner sub-path winds against the outer
 * one. The coin, sitting inside that hole, is painted because its winding brings the count back to
 * nonzero.
 */
package app.icons2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.DefaultStrokeLineCap
import androidx.compose.ui.graphics.vector.DefaultStrokeLineJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp

/**
 * Null until the first build; afterwards it always holds the icon returned by the getter.
 */
private var cachedPaymentsIcon: ImageVector? = null

val paymentsIcon: ImageVector
    get() {
        // A mutable top-level var cannot be smart-cast, hence the explicit !!.
        if (cachedPaymentsIcon != null) {
            return cachedPaymentsIcon!!
        }
        val builder = ImageVector.Builder(
            name = "TogetherGreaterLight.IconFuncPayments",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
        )
        // Stroke is null, so only the fill contributes and the stroke width and cap settings are
        // inert.
        builder.addPath(
            pathData = PathBuilder().apply {
                // The coin is a circle of radius 3.27 centred at (14.18, 9.82), traced clockwise
                // like the note's outer edge. Inside the note's hole the windings sum to +1, so it
                // is painted.
                moveTo(14.1818f, 13.0909f)
                curveTo(13.2727f, 13.0909f, 12.5f, 12.7727f, 11.8636f, 12.1363f)
                curveTo(11.2273f, 11.5f, 10.9091f, 10.7273f, 10.9091f, 9.81816f)
                curveTo(10.9091f, 8.90907f, 11.2273f, 8.13634f, 11.8636f, 7.49998f)
                curveTo(12.5f, 6.86361f, 13.2727f, 6.54543f, 14.1818f, 6.54543f)
                curveTo(15.0909f, 6.54543f, 15.8636f, 6.86361f, 16.5f, 7.49998f)
                curveTo(17.1364f, 8.13634f, 17.4545f, 8.90907f, 17.4545f, 9.81816f)
                curveTo(17.4545f, 10.7273f, 17.1364f, 11.5f, 16.5f, 12.1363f)
                curveTo(15.8636f, 12.7727f, 15.0909f, 13.0909f, 14.1818f, 13.0909f)
                close()
                // The note's outer edge is a rectangle spanning x 4.36 to 24 and y 3.27 to 16.36,
                // with corners rounded at radius 2.18, traced clockwise.
                moveTo(6.54545f, 16.3636f)
                curveTo(5.94545f, 16.3636f, 5.43182f, 16.15f, 5.00455f, 15.7227f)
                curveTo(4.57727f, 15.2954f, 4.36364f, 14.7818f, 4.36364f, 14.1818f)
                verticalLineTo(5.45452f)
                curveTo(4.36364f, 4.85452f, 4.57727f, 4.34089f, 5.00455f, 3.91361f)
                curveTo(5.43182f, 3.48634f, 5.94545f, 3.27271f, 6.54545f, 3.27271f)
                horizontalLineTo(21.8182f)
                curveTo(22.4182f, 3.27271f, 22.9318f, 3.48634f, 23.3591f, 3.91361f)
                curveTo(23.7864f, 4.34089f, 24f, 4.85452f, 24f, 5.45452f)
                verticalLineTo(14.1818f)
                curveTo(24f, 14.7818f, 23.7864f, 15.2954f, 23.3591f, 15.7227f)
                curveTo(22.9318f, 16.15f, 22.4182f, 16.3636f, 21.8182f, 16.3636f)
                horizontalLineTo(6.54545f)
                close()
                // The note's inner edge is traced anticlockwise, so its area is cut out and leaves
                // a border 2.18 wide. Each corner is a concave quarter arc of radius 2.18. For
                // example, the bottom-right arc runs from (19.64, 14.18) to (21.82, 12) around
                // (21.82, 14.18), which thickens the border at each corner.
                moveTo(8.72727f, 14.1818f)
                horizontalLineTo(19.6364f)
                curveTo(19.6364f, 13.5818f, 19.85f, 13.0682f, 20.2773f, 12.6409f)
                curveTo(20.7045f, 12.2136f, 21.2182f, 12f, 21.8182f, 12f)
                verticalLineTo(7.63634f)
                curveTo(21.2182f, 7.63634f, 20.7045f, 7.42271f, 20.2773f, 6.99543f)
                curveTo(19.85f, 6.56816f, 19.6364f, 6.05452f, 19.6364f, 5.45452f)
                horizontalLineTo(8.72727f)
                curveTo(8.72727f, 6.05452f, 8.51364f, 6.56816f, 8.08636f, 6.99543f)
                curveTo(7.65909f, 7.42271f, 7.14545f, 7.63634f, 6.54545f, 7.63634f)
                verticalLineTo(12f)
                curveTo(7.14545f, 12f, 7.65909f, 12.2136f, 8.08636f, 12.6409f)
                curveTo(8.51364f, 13.0682f, 8.72727f, 13.5818f, 8.72727f, 14.1818f)
                close()
                // The note behind is an L-shaped band 2.18 wide, running down the left side (x 0
                // to 2.18 from y 6.55) and along the bottom (y 18.55 to 20.73, up to x 20.73).
                // Only its outer corner is rounded. It overlaps no other sub-path, so its winding
                // direction has no effect.
                moveTo(20.7273f, 20.7273f)
                horizontalLineTo(2.18182f)
                curveTo(1.58182f, 20.7273f, 1.06818f, 20.5136f, 0.640909f, 20.0863f)
                curveTo(0.213636f, 19.6591f, 0f, 19.1454f, 0f, 18.5454f)
                verticalLineTo(6.54543f)
                horizontalLineTo(2.18182f)
                verticalLineTo(18.5454f)
                horizontalLineTo(20.7273f)
                verticalLineTo(20.7273f)
                close()
            }.nodes,
            fill = SolidColor(Color(0xFF222222)),
            fillAlpha = 1f,
            stroke = null,
            strokeAlpha = 1f,
            strokeLineWidth = 0f,
            strokeLineCap = DefaultStrokeLineCap,
            strokeLineJoin = DefaultStrokeLineJoin,
            strokeLineMiter = 4f,
            pathFillType = DefaultFillType,
        )
        val vectorImage = builder.build()
        // Storing here makes later reads return at the top check instead of rebuilding.
        cachedPaymentsIcon = vectorImage
        return vectorImage
    }
