/*
 * Builds a 24 by 24 filled vector icon from two matching curved-arrow outlines and hands out one
 * shared instance. The AutoRenewIcon getter checks the private _autoRenew field, builds the
 * ImageVector on the first read, stores it there, and returns the stored instance on every later
 * read. Both outlines sit in one path block, so they share one fill colour and the NonZero rule.
 */
package app.icons2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

public val AutoRenewIcon: ImageVector
    get() {
        if (_autoRenew != null) {
            return _autoRenew!!
        }
        // With a 24-unit viewport and a default size of 24.0.dp, one path unit is one dp; drawn at
        // 48.dp, each unit becomes 2 dp.
        _autoRenew = Builder(name = "TogetherGreaterLight.IconFuncAutoRenew", defaultWidth = 24.0.dp, defaultHeight =
                24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
            // stroke is null, so only the fill is painted and the cap, join and miter settings
            // have nothing to act on; 0xFF222222 is an opaque dark gray in ARGB.
            path(fill = SolidColor(Color(0xFF222222)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // The outer arc runs from (4.2, 16.4182) round the left and top of a centre near
                // (11.7273, 12). A 45-degree chevron follows, with its tip at (16.0636, 4.36364),
                // midway between y 0 and 8.72727. An inner arc then returns, leaving a band about
                // 2.18 units thick.
                moveTo(4.2f, 16.4182f)
                curveTo(3.8f, 15.7273f, 3.5f, 15.0182f, 3.3f, 14.2909f)
                curveTo(3.1f, 13.5636f, 3.0f, 12.8182f, 3.0f, 12.0545f)
                curveTo(3.0f, 9.61818f, 3.84545f, 7.54545f, 5.53636f, 5.83636f)
                curveTo(7.22727f, 4.12727f, 9.29091f, 3.27273f, 11.7273f, 3.27273f)
                horizontalLineTo(11.9182f)
                lineTo(10.1727f, 1.52727f)
                lineTo(11.7f, 0.0f)
                lineTo(16.0636f, 4.36364f)
                lineTo(11.7f, 8.72727f)
                lineTo(10.1727f, 7.2f)
                lineTo(11.9182f, 5.45455f)
                horizontalLineTo(11.7273f)
                curveTo(9.90909f, 5.45455f, 8.36364f, 6.09545f, 7.09091f, 7.37727f)
                curveTo(5.81818f, 8.65909f, 5.18182f, 10.2182f, 5.18182f, 12.0545f)
                curveTo(5.18182f, 12.5273f, 5.23636f, 12.9909f, 5.34545f, 13.4455f)
                curveTo(5.45455f, 13.9f, 5.61818f, 14.3455f, 5.83636f, 14.7818f)
                lineTo(4.2f, 16.4182f)
                close()
                // This outline is the first one turned half a turn about (11.7273, 12). For
                // example, the start (4.2, 16.4182) maps to (23.4545 - 4.2, 24 - 16.4182) =
                // (19.2545, 7.58182), which is the corner this outline reaches before its outer
                // arc.
                moveTo(11.7545f, 24.0f)
                lineTo(7.39091f, 19.6364f)
                lineTo(11.7545f, 15.2727f)
                lineTo(13.2818f, 16.8f)
                lineTo(11.5364f, 18.5455f)
                horizontalLineTo(11.7273f)
                curveTo(13.5455f, 18.5455f, 15.0909f, 17.9045f, 16.3636f, 16.6227f)
                curveTo(17.6364f, 15.3409f, 18.2727f, 13.7818f, 18.2727f, 11.9455f)
                curveTo(18.2727f, 11.4727f, 18.2182f, 11.0091f, 18.1091f, 10.5545f)
                curveTo(18.0f, 10.1f, 17.8364f, 9.65455f, 17.6182f, 9.21818f)
                lineTo(19.2545f, 7.58182f)
                curveTo(19.6545f, 8.27273f, 19.9545f, 8.98182f, 20.1545f, 9.70909f)
                curveTo(20.3545f, 10.4364f, 20.4545f, 11.1818f, 20.4545f, 11.9455f)
                curveTo(20.4545f, 14.3818f, 19.6091f, 16.4545f, 17.9182f, 18.1636f)
                curveTo(16.2273f, 19.8727f, 14.1636f, 20.7273f, 11.7273f, 20.7273f)
                horizontalLineTo(11.5364f)
                lineTo(13.2818f, 22.4727f)
                lineTo(11.7545f, 24.0f)
                close()
            }
        }.build()
        return _autoRenew!!
    }
/**
 * Null until AutoRenewIcon is first read; after that it holds the built icon, and every later read
 * returns that same instance.
 */
private var _autoRenew: ImageVector? = null
