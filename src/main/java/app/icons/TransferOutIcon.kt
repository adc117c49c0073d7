/*
 * Builds a 24 by 24 dp vector image of an upward arrow with two horizontal bars beneath it, in one
 * opaque dark fill. The shapes match the transfer-in image mirrored vertically, with each y
 * replaced by 24 - y. The image is built on the first read of icon and is then cached in a private
 * field.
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

object TransferOutIcon {
    /**
     * Null until icon is first read; then holds the built vector.
     */
    private var cachedIcon: ImageVector? = null
        
    val icon: ImageVector
        get() {
            if (cachedIcon != null) {
                return cachedIcon!!
            }
        
            cachedIcon = ImageVector.Builder(
                name = "IgniteLight.IconFuncTransferOut",
                defaultWidth = 24.dp,
                defaultHeight = 24.dp,
                viewportWidth = 24.toFloat(),
                viewportHeight = 24.toFloat(),
            ).apply {
                path(
                    fill = SolidColor(Color(0xFF222222)),
                    stroke = null,
                    strokeLineWidth = 0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4f,
                    pathFillType = PathFillType.NonZero,
                ) {
                    // Bottom bar, y 22 to 24. The x range 6.545 to 17.455 centers it with 5.455 on
                    // each side.
                    moveTo(17.4545f, 22f)
                    verticalLineTo(24f)
                    horizontalLineTo(6.54545f)
                    verticalLineTo(22f)
                    horizontalLineTo(17.4545f)
                    close()

                    // Second bar, y 18 to 20, leaving a 2-unit gap above the bottom bar.
                    moveTo(17.4545f, 18f)
                    horizontalLineTo(6.54545f)
                    verticalLineTo(20f)
                    horizontalLineTo(17.4545f)
                    verticalLineTo(18f)
                    close()

                    // Arrow: a shaft 10.91 wide from y 16 up to 11, then a full-width head from
                    // (24, 11) and (0, 11) to its tip at (12, 0).
                    moveTo(6.54545f, 11f)
                    verticalLineTo(16f)
                    horizontalLineTo(17.4545f)
                    verticalLineTo(11f)
                    horizontalLineTo(24f)
                    lineTo(12f, 0f)
                    lineTo(0f, 11f)
                    horizontalLineTo(6.54545f)
                    close()
                }
            }.build()
        
            return cachedIcon!!
        }
}
