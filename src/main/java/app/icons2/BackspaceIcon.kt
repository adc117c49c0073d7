/*
 * Builds a 24 by 24 vector on the first read of icon and keeps it in _icon for every later read.
 * The vector is a single dark-grey filled path: a rounded tag whose left end narrows to a point at
 * (0, 12), with a cross cut through it.
 */
package app.icons2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

object BackspaceIcon {
    /**
     * Null until icon is first read. After that it holds the one built vector, and every read
     * returns that vector.
     */
    private var _icon: ImageVector? = null

    val icon: ImageVector
        get() {
            if (_icon != null) {
                return _icon!!
            }
            // The default size equals the viewport, so one path unit is one dp at 24.dp. Drawn at
            // 48.dp, every coordinate doubles.
            _icon = ImageVector.Builder(
                name = "TogetherGreaterLight.IconFuncBackspace",
                defaultWidth = 24.dp,
                defaultHeight = 24.dp,
                viewportWidth = 24f,
                viewportHeight = 24f
            ).apply {
                // The path is fill only. Because stroke is null, the cap, join and miter settings
                // have no visible effect.
                path(
                    fill = SolidColor(Color(0xFF222222)),
                    stroke = null,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.NonZero
                ) {
                    moveTo(22f, 2f)
                    horizontalLineTo(7.00003f)
                    curveTo(6.31f, 2f, 5.77f, 2.35f, 5.41f, 2.87999f)
                    lineTo(0f, 12f)
                    lineTo(5.41f, 21.11f)
                    curveTo(5.77f, 21.64f, 6.31f, 22f, 7.00003f, 22f)
                    horizontalLineTo(22f)
                    curveTo(23.1f, 22f, 24f, 21.1f, 24f, 20f)
                    verticalLineTo(4f)
                    curveTo(24f, 2.9f, 23.1f, 2f, 22f, 2f)
                    close()
                    // The cross is traced in the opposite turning direction to the outline above
                    // it. Under NonZero the two windings cancel, so the cross shows as a
                    // transparent hole. Reversing the cross's point order would fill it solid
                    // instead.
                    moveTo(19f, 15.59f)
                    lineTo(17.59f, 17f)
                    lineTo(14f, 13.41f)
                    lineTo(10.41f, 17f)
                    lineTo(9f, 15.59f)
                    lineTo(12.59f, 12f)
                    lineTo(9f, 8.41003f)
                    lineTo(10.41f, 7.00003f)
                    lineTo(14f, 10.59f)
                    lineTo(17.59f, 7.00003f)
                    lineTo(19f, 8.41003f)
                    lineTo(15.41f, 12f)
                    lineTo(19f, 15.59f)
                    close()
                }
            }.build()
            return _icon!!
        }
}
