/*
 * Builds a 24 by 24 dp vector image of two horizontal bars stacked above a downward arrow, in one
 * opaque dark fill. The three shapes are separate subpaths of one NonZero path. The image is built
 * on the first read of icon and is then cached in a private field.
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

object TransferInIcon {
    /**
     * Null until the first read of icon; afterwards it holds the built vector.
     */
    private var cachedIcon: ImageVector? = null
        
    val icon: ImageVector
        get() {
            if (cachedIcon != null) {
                return cachedIcon!!
            }
        
            cachedIcon = ImageVector.Builder(
                name = "IgniteLight.IconFuncTransferIn",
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
                    // Top bar: 2 units high (y 0 to 2). It is centered, since 6.545 and 17.455
                    // each lie 5.455 from an edge.
                    moveTo(6.54545f, 2f)
                    verticalLineTo(0f)
                    horizontalLineTo(17.4545f)
                    verticalLineTo(2f)
                    horizontalLineTo(6.54545f)
                    close()

                    // Second bar: y 4 to 6, with the same width, 2 units below the first.
                    moveTo(6.54545f, 6f)
                    horizontalLineTo(17.4545f)
                    verticalLineTo(4f)
                    horizontalLineTo(6.54545f)
                    verticalLineTo(6f)
                    close()

                    // Arrow: a shaft 10.91 wide from y 8 to 13, then a head that spans the full
                    // width from (0, 13) and (24, 13) to its tip at (12, 24).
                    moveTo(17.4545f, 13f)
                    verticalLineTo(8f)
                    horizontalLineTo(6.54545f)
                    verticalLineTo(13f)
                    horizontalLineTo(0f)
                    lineTo(12f, 24f)
                    lineTo(24f, 13f)
                    horizontalLineTo(17.4545f)
                    close()
                }
            }.build()
        
            return cachedIcon!!
        }
}
