/*
 * Builds a 24 × 24 dp ring icon from two concentric circles, each made of four cubic Béziers, and
 * keeps it in a file-private cache so every later call returns the same instance.
 */
package app.icons2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.DefaultStrokeLineCap
import androidx.compose.ui.graphics.vector.DefaultStrokeLineJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp

private var cachedIcon: ImageVector? = null

fun getCircleIcon(): ImageVector {
    // The `!!` is needed because a mutable top-level var can't be smart-cast after the null check;
    // a call that finds null builds the vector and stores it.
    if (cachedIcon != null) return cachedIcon!!
    val fillColor = SolidColor(Color(0xFF222222))
    val strokeLineCap = DefaultStrokeLineCap
    val strokeLineJoin = DefaultStrokeLineJoin
    // Both circles are traced the same way round, so the nonzero rule would also fill the inner
    // disc; even-odd makes it a hole and leaves a ring 3 units wide (radius 12 minus 9).
    val fillType = PathFillType.EvenOdd
    cachedIcon = ImageVector.Builder(
        name = "TogetherGreaterLight.IconFuncCircle",
        defaultWidth = 24.0.dp,
        defaultHeight = 24.0.dp,
        viewportWidth = 24f,
        viewportHeight = 24f,
    ).addPath(
        pathData = PathBuilder().apply {
            moveTo(12f, 21f)
            // Each control offset is about 0.5523 × the radius: 9 × 0.5523 ≈ 4.9706, so 12 +
            // 4.9706 = 16.9706; for the outer radius of 12 the offset is 6.6274, which gives
            // 18.6274.
            curveTo(16.9706f, 21f, 21f, 16.9706f, 21f, 12f)
            curveTo(21f, 7.02944f, 16.9706f, 3f, 12f, 3f)
            curveTo(7.02944f, 3f, 3f, 7.02944f, 3f, 12f)
            curveTo(3f, 16.9706f, 7.02944f, 21f, 12f, 21f)
            close()
            moveTo(12f, 24f)
            curveTo(18.6274f, 24f, 24f, 18.6274f, 24f, 12f)
            curveTo(24f, 5.37258f, 18.6274f, 0f, 12f, 0f)
            curveTo(5.37258f, 0f, 0f, 5.37258f, 0f, 12f)
            curveTo(0f, 18.6274f, 5.37258f, 24f, 12f, 24f)
            close()
        }.nodes,
        fill = fillColor,
        stroke = null,
        strokeLineWidth = 0f,
        strokeLineCap = strokeLineCap,
        strokeLineJoin = strokeLineJoin,
        strokeLineMiter = 4f,
        pathFillType = fillType,
    ).build()
    return cachedIcon!!
}
