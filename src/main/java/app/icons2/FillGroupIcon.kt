/*
 * Builds, on first read, a 24-by-24 icon of two people side by side and caches it so later reads
 * reuse it. The left figure is an outline of head and shoulders; the right one, set slightly
 * behind, is solid. Everything is one path with one opaque fill. The outline comes from inner
 * sub-paths wound against their outer ones under the default non-zero fill rule.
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
 * Stays null until the first build completes and is then returned on every read.
 */
private var cachedFillGroupIcon: ImageVector? = null

val fillGroupIcon: ImageVector
    get() {
        // Kotlin does not smart-cast a mutable top-level var, hence the !! after this check.
        if (cachedFillGroupIcon != null) {
            return cachedFillGroupIcon!!
        }
        // The viewport equals the 24dp default size, so one path unit is one dp at default size
        // and scales proportionally when drawn larger or smaller.
        val builder = ImageVector.Builder(
            name = "TogetherGreaterLight.IconFuncFillGroup",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
        )
        // The fill alone gives the shape; stroke is null, so the stroke settings below it change
        // nothing.
        builder.addPath(
            pathData = PathBuilder().apply {
                // The left figure's shoulders start at (0, 20.45), rise to 17.4, arch over a peak
                // at (8.73, 12.82) and drop to (17.45, 20.45). They are traced clockwise on
                // screen, where y grows downward.
                moveTo(0f, 20.4545f)
                verticalLineTo(17.4f)
                curveTo(0f, 16.7818f, 0.159091f, 16.2136f, 0.477273f, 15.6955f)
                curveTo(0.795455f, 15.1773f, 1.21818f, 14.7818f, 1.74545f, 14.5091f)
                curveTo(2.87273f, 13.9455f, 4.01818f, 13.5227f, 5.18182f, 13.2409f)
                curveTo(6.34545f, 12.9591f, 7.52727f, 12.8182f, 8.72727f, 12.8182f)
                curveTo(9.92727f, 12.8182f, 11.1091f, 12.9591f, 12.2727f, 13.2409f)
                curveTo(13.4364f, 13.5227f, 14.5818f, 13.9455f, 15.7091f, 14.5091f)
                curveTo(16.2364f, 14.7818f, 16.6591f, 15.1773f, 16.9773f, 15.6955f)
                curveTo(17.2955f, 16.2136f, 17.4545f, 16.7818f, 17.4545f, 17.4f)
                verticalLineTo(20.4545f)
                horizontalLineTo(0f)
                close()
                // The right figure's shoulders run from x 19.64 to 24 at the base, with a curve
                // reaching up-left to (17.07, 12.98). The base leaves a gap from 17.45 to 19.64,
                // so the two bodies stay separate. This sub-path has no matching cut-out, so it is
                // drawn solid.
                moveTo(19.6364f, 20.4545f)
                verticalLineTo(17.1818f)
                curveTo(19.6364f, 16.3818f, 19.4136f, 15.6136f, 18.9682f, 14.8773f)
                curveTo(18.5227f, 14.1409f, 17.8909f, 13.5091f, 17.0727f, 12.9818f)
                curveTo(18f, 13.0909f, 18.8727f, 13.2773f, 19.6909f, 13.5409f)
                curveTo(20.5091f, 13.8045f, 21.2727f, 14.1273f, 21.9818f, 14.5091f)
                curveTo(22.6364f, 14.8727f, 23.1364f, 15.2773f, 23.4818f, 15.7227f)
                curveTo(23.8273f, 16.1682f, 24f, 16.6545f, 24f, 17.1818f)
                verticalLineTo(20.4545f)
                horizontalLineTo(19.6364f)
                close()
                // The left head is a circle of radius 4.36 centred at (8.73, 7.36), traced
                // clockwise like the shoulders.
                moveTo(8.72727f, 11.7273f)
                curveTo(7.52727f, 11.7273f, 6.5f, 11.3f, 5.64545f, 10.4455f)
                curveTo(4.79091f, 9.59091f, 4.36364f, 8.56364f, 4.36364f, 7.36364f)
                curveTo(4.36364f, 6.16364f, 4.79091f, 5.13636f, 5.64545f, 4.28182f)
                curveTo(6.5f, 3.42727f, 7.52727f, 3f, 8.72727f, 3f)
                curveTo(9.92727f, 3f, 10.9545f, 3.42727f, 11.8091f, 4.28182f)
                curveTo(12.6636f, 5.13636f, 13.0909f, 6.16364f, 13.0909f, 7.36364f)
                curveTo(13.0909f, 8.56364f, 12.6636f, 9.59091f, 11.8091f, 10.4455f)
                curveTo(10.9545f, 11.3f, 9.92727f, 11.7273f, 8.72727f, 11.7273f)
                close()
                // The right head is a crescent from x 13.75 to 19.64. Its concave left edge keeps
                // it clear of the left head, whose rightmost point is at x 13.09. It has no inner
                // cut-out, so it fills solid.
                moveTo(19.6364f, 7.36364f)
                curveTo(19.6364f, 8.56364f, 19.2091f, 9.59091f, 18.3545f, 10.4455f)
                curveTo(17.5f, 11.3f, 16.4727f, 11.7273f, 15.2727f, 11.7273f)
                curveTo(15.0727f, 11.7273f, 14.8182f, 11.7045f, 14.5091f, 11.6591f)
                curveTo(14.2f, 11.6136f, 13.9455f, 11.5636f, 13.7455f, 11.5091f)
                curveTo(14.2364f, 10.9273f, 14.6136f, 10.2818f, 14.8773f, 9.57273f)
                curveTo(15.1409f, 8.86364f, 15.2727f, 8.12727f, 15.2727f, 7.36364f)
                curveTo(15.2727f, 6.6f, 15.1409f, 5.86364f, 14.8773f, 5.15455f)
                curveTo(14.6136f, 4.44545f, 14.2364f, 3.8f, 13.7455f, 3.21818f)
                curveTo(14f, 3.12727f, 14.2545f, 3.06818f, 14.5091f, 3.04091f)
                curveTo(14.7636f, 3.01364f, 15.0182f, 3f, 15.2727f, 3f)
                curveTo(16.4727f, 3f, 17.5f, 3.42727f, 18.3545f, 4.28182f)
                curveTo(19.2091f, 5.13636f, 19.6364f, 6.16364f, 19.6364f, 7.36364f)
                close()
                // This is the cut-out for the left shoulders. It is inset 2.18 on every side, for
                // example 0 to 2.18 at the left and 12.82 to 15 at the peak. It is traced
                // anticlockwise, so the winding inside cancels to zero and only a band 2.18 thick
                // is painted.
                moveTo(2.18182f, 18.2727f)
                horizontalLineTo(15.2727f)
                verticalLineTo(17.4f)
                curveTo(15.2727f, 17.2f, 15.2227f, 17.0182f, 15.1227f, 16.8545f)
                curveTo(15.0227f, 16.6909f, 14.8909f, 16.5636f, 14.7273f, 16.4727f)
                curveTo(13.7455f, 15.9818f, 12.7545f, 15.6136f, 11.7545f, 15.3682f)
                curveTo(10.7545f, 15.1227f, 9.74545f, 15f, 8.72727f, 15f)
                curveTo(7.70909f, 15f, 6.7f, 15.1227f, 5.7f, 15.3682f)
                curveTo(4.7f, 15.6136f, 3.70909f, 15.9818f, 2.72727f, 16.4727f)
                curveTo(2.56364f, 16.5636f, 2.43182f, 16.6909f, 2.33182f, 16.8545f)
                curveTo(2.23182f, 17.0182f, 2.18182f, 17.2f, 2.18182f, 17.4f)
                verticalLineTo(18.2727f)
                close()
                // This is the cut-out for the left head: a circle of radius 2.18 with the same
                // centre, traced anticlockwise, which leaves a ring 4.36 − 2.18 = 2.18 thick.
                // Traced clockwise, the winding there would be 2 and the head would fill solid.
                moveTo(8.72727f, 9.54545f)
                curveTo(9.32727f, 9.54545f, 9.84091f, 9.33182f, 10.2682f, 8.90455f)
                curveTo(10.6955f, 8.47727f, 10.9091f, 7.96364f, 10.9091f, 7.36364f)
                curveTo(10.9091f, 6.76364f, 10.6955f, 6.25f, 10.2682f, 5.82273f)
                curveTo(9.84091f, 5.39545f, 9.32727f, 5.18182f, 8.72727f, 5.18182f)
                curveTo(8.12727f, 5.18182f, 7.61364f, 5.39545f, 7.18636f, 5.82273f)
                curveTo(6.75909f, 6.25f, 6.54545f, 6.76364f, 6.54545f, 7.36364f)
                curveTo(6.54545f, 7.96364f, 6.75909f, 8.47727f, 7.18636f, 8.90455f)
                curveTo(7.61364f, 9.33182f, 8.12727f, 9.54545f, 8.72727f, 9.54545f)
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
        // Caching here lets the check at the top return this instance on later reads.
        cachedFillGroupIcon = vectorImage
        return vectorImage
    }
