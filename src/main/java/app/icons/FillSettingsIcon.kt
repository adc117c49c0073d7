/*
 * Builds a 24×24 dp six-toothed gear filled dark grey, with a round hole in the middle, on first
 * read; later reads return it from the file-private cache. The single path holds two subpaths, the
 * toothed outline and an inner circle wound the other way.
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
 * One cache per file; it is assigned only at the end of the getter.
 */
private var cachedIcon: ImageVector? = null

val FillSettingsIcon: ImageVector
    get() {
        cachedIcon?.let { return it }

        val icon = ImageVector.Builder(
            name = "IgniteLight.IconFuncFillSettings",
            defaultWidth = 24.0F.dp,
            defaultHeight = 24.0F.dp,
            viewportWidth = 24.0F,
            viewportHeight = 24.0F
        ).apply {
            // Only the fill matters here: stroke is null, so the stroke settings that follow have
            // no effect.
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
                // Outline traced visually clockwise from the bottom tooth. Teeth sit at the top
                // and bottom (x 8.72 to 15.28) and at four diagonal spots that reach x 0 and x 24.
                // Shallow valleys lie between them, such as the left one at x ≈ 3.04 to 3.07.
                moveTo(8.71642F, 23.9403F)
                lineTo(8.23881F, 20.1194F)
                curveTo(7.9801F, 20.0199F, 7.73632F, 19.9005F, 7.50746F, 19.7612F)
                curveTo(7.27861F, 19.6219F, 7.05473F, 19.4726F, 6.83582F, 19.3134F)
                lineTo(3.28358F, 20.806F)
                lineTo(0.0F, 15.1343F)
                lineTo(3.07463F, 12.806F)
                curveTo(3.05473F, 12.6667F, 3.04478F, 12.5323F, 3.04478F, 12.403F)
                verticalLineTo(11.597F)
                curveTo(3.04478F, 11.4677F, 3.05473F, 11.3333F, 3.07463F, 11.194F)
                lineTo(0.0F, 8.86568F)
                lineTo(3.28358F, 3.19404F)
                lineTo(6.83582F, 4.68657F)
                curveTo(7.05473F, 4.52737F, 7.28358F, 4.37812F, 7.52239F, 4.23881F)
                curveTo(7.76119F, 4.09951F, 8.0F, 3.98011F, 8.23881F, 3.8806F)
                lineTo(8.71642F, 0.0597076F)
                horizontalLineTo(15.2836F)
                lineTo(15.7612F, 3.8806F)
                curveTo(16.0199F, 3.98011F, 16.2637F, 4.09951F, 16.4925F, 4.23881F)
                curveTo(16.7214F, 4.37812F, 16.9453F, 4.52737F, 17.1642F, 4.68657F)
                lineTo(20.7164F, 3.19404F)
                lineTo(24.0F, 8.86568F)
                lineTo(20.9254F, 11.194F)
                curveTo(20.9453F, 11.3333F, 20.9552F, 11.4677F, 20.9552F, 11.597F)
                verticalLineTo(12.403F)
                curveTo(20.9552F, 12.5323F, 20.9353F, 12.6667F, 20.8955F, 12.806F)
                lineTo(23.9701F, 15.1343F)
                lineTo(20.6866F, 20.806F)
                lineTo(17.1642F, 19.3134F)
                curveTo(16.9453F, 19.4726F, 16.7164F, 19.6219F, 16.4776F, 19.7612F)
                curveTo(16.2388F, 19.9005F, 16.0F, 20.0199F, 15.7612F, 20.1194F)
                lineTo(15.2836F, 23.9403F)
                horizontalLineTo(8.71642F)
                close()
                // Circle centred at (12.06, 12.0), radius about 4.18 (x 7.88 to 16.24). It runs
                // counter-clockwise, against the outline, so the default nonzero fill rule punches
                // it out instead of filling over it.
                moveTo(12.0597F, 16.1791F)
                curveTo(13.2139F, 16.1791F, 14.199F, 15.7711F, 15.0149F, 14.9552F)
                curveTo(15.8308F, 14.1393F, 16.2388F, 13.1542F, 16.2388F, 12.0F)
                curveTo(16.2388F, 10.8458F, 15.8308F, 9.8607F, 15.0149F, 9.04478F)
                curveTo(14.199F, 8.22886F, 13.2139F, 7.8209F, 12.0597F, 7.8209F)
                curveTo(10.8856F, 7.8209F, 9.89552F, 8.22886F, 9.08955F, 9.04478F)
                curveTo(8.28358F, 9.8607F, 7.8806F, 10.8458F, 7.8806F, 12.0F)
                curveTo(7.8806F, 13.1542F, 8.28358F, 14.1393F, 9.08955F, 14.9552F)
                curveTo(9.89552F, 15.7711F, 10.8856F, 16.1791F, 12.0597F, 16.1791F)
                close()
            }
        }.build()

        // Stored before returning, so the next read takes the early return at the top of the
        // getter.
        cachedIcon = icon
        return icon
    }
