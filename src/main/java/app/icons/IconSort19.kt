/*
 * Builds a filled 24 by 24 icon the first time IconSort19 is read, keeps it in the file-private
 * cachedIcon, and returns that same ImageVector on later reads. The single path has four closed
 * subpaths. A downward arrow fills the left half, and three shapes sit in a column at x 18 to 24
 * on the right.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.DefaultStrokeLineCap
import androidx.compose.ui.graphics.vector.DefaultStrokeLineJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

public val IconSort19: ImageVector
    get() {
        if (cachedIcon != null) return cachedIcon!!
        cachedIcon = ImageVector.Builder(
                name = "IgniteLight.IconFuncSort19",
                defaultWidth = 24.0.dp,
                defaultHeight = 24.0.dp,
                viewportWidth = 24.0f,
                viewportHeight = 24.0f,
            ).apply {
                path(
                    fill = SolidColor(Color(0xff222222)),
                    fillAlpha = 1.0f,
                    stroke = null,
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = DefaultStrokeLineCap,
                    strokeLineJoin = DefaultStrokeLineJoin,
                    strokeLineMiter = 4.0f,
                    pathFillType = DefaultFillType,
                ) {
                    // Downward arrow: the tip sits at (6, 22), the head spans x 0 to 12 from y 14,
                    // and a shaft from x 4 to 8 runs up to y 2.
                    moveTo(6.0f, 22.0f)
                    lineTo(12.0f, 14.0f)
                    horizontalLineTo(8.0f)
                    verticalLineTo(2.0f)
                    horizontalLineTo(4.0f)
                    verticalLineTo(14.0f)
                    horizontalLineTo(0.0f)
                    lineTo(6.0f, 22.0f)
                    close()
                    // This outline lies within about x 19.4 to 24 and y 14.7 to 22. It is traced
                    // top, right, bottom, left, and the step at y 20.24 and the curve back through
                    // (19.93, 19.04) form its lower-left notch.
                    moveTo(19.936f, 15.677f)
                    curveTo(20.865f, 14.679f, 22.96f, 14.671f, 23.673f, 16.368f)
                    curveTo(23.885f, 16.871f, 23.992f, 17.585f, 24.0f, 18.312f)
                    curveTo(24.008f, 19.086f, 23.902f, 19.875f, 23.687f, 20.441f)
                    curveTo(23.289f, 21.481f, 22.562f, 22.0f, 21.501f, 22.0f)
                    curveTo(20.496f, 22.0f, 19.563f, 21.395f, 19.445f, 20.242f)
                    horizontalLineTo(20.765f)
                    curveTo(20.827f, 20.634f, 21.104f, 20.912f, 21.56f, 20.912f)
                    curveTo(22.464f, 20.912f, 22.62f, 19.91f, 22.664f, 19.019f)
                    curveTo(22.034f, 19.809f, 20.749f, 19.762f, 19.934f, 19.035f)
                    curveTo(19.065f, 18.261f, 19.127f, 16.547f, 19.936f, 15.677f)
                    close()
                    // This loop is traced right, top, left, bottom, the opposite turn to the
                    // outline around it. Under the default nonzero rule, that leaves this area
                    // empty as a hole.
                    moveTo(22.166f, 18.354f)
                    curveTo(22.765f, 17.971f, 22.713f, 16.902f, 22.35f, 16.447f)
                    curveTo(22.014f, 16.027f, 21.387f, 16.026f, 21.036f, 16.303f)
                    curveTo(20.524f, 16.702f, 20.57f, 17.808f, 20.899f, 18.212f)
                    curveTo(21.168f, 18.543f, 21.765f, 18.616f, 22.166f, 18.354f)
                    close()
                    // Upper shape: a bar from x 20.75 to 23 running from y 2 to 13. A flag at its
                    // top reaches left to x 18 between y 3.98 and 5.48, and the curve through
                    // (21.16, 2) joins the two.
                    moveTo(18.0f, 5.475f)
                    verticalLineTo(3.977f)
                    curveTo(18.565f, 3.952f, 21.163f, 4.023f, 21.163f, 2.0f)
                    horizontalLineTo(23.0f)
                    verticalLineTo(13.0f)
                    horizontalLineTo(20.745f)
                    verticalLineTo(5.475f)
                    horizontalLineTo(18.0f)
                    close()
                }
            }
            .build()
        return cachedIcon!!
    }

/**
 * Private to this file, so the same name in the other icon files does not clash. It stays null
 * until the getter first stores the built image.
 */
private var cachedIcon: ImageVector? = null
