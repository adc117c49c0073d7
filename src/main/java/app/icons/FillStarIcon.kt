/*
 * Builds a 24×24 dp five-pointed star once, as a single solid dark grey polygon with no holes, and
 * caches it in the file-private variable.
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

/**
 * Per-file cache; null means the star has not been built yet.
 */
private var cachedIcon: ImageVector? = null

val FillStarIcon: ImageVector
    get() {
        cachedIcon?.let { return it }

        val icon = ImageVector.Builder(
            name = "IgniteLight.IconFuncFillStar",
            defaultWidth = 24.0F.dp,
            defaultHeight = 24.0F.dp,
            viewportWidth = 24.0F,
            viewportHeight = 24.0F
        ).apply {
            path(
                fill = SolidColor(Color(0xFF222222)),
                fillAlpha = 1.0F,
                stroke = null,
                strokeAlpha = 1.0F,
                strokeLineWidth = 0.0F,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0F,
                pathFillType = DefaultFillType
            ) {
                // Starts at an inner vertex, then alternates outer points (12, 0), (24, 9.17),
                // (19.42, 24), (4.58, 24) and (0, 9.17) with inner vertices such as (15.67, 7.96)
                // and (12, 19.83), ten vertices in all.
                moveTo(8.332F, 7.95724F)
                lineTo(12.0F, 0.0F)
                lineTo(15.6679F, 7.95829F)
                lineTo(24.0F, 9.16745F)
                lineTo(17.936F, 15.2942F)
                lineTo(19.416F, 23.999F)
                lineTo(12.0F, 19.829F)
                lineTo(4.584F, 24.0F)
                lineTo(6.064F, 15.2952F)
                lineTo(0.0F, 9.16745F)
                // Returns to the start point explicitly, so the close() that follows adds only a
                // zero-length segment.
                lineTo(8.332F, 7.95724F)
                close()
            }
        }.build()

        cachedIcon = icon
        return icon
    }
