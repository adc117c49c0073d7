/*
 * Builds a 24 by 24 icon from a single fill path on the first read only, and keeps it in a private
 * field for later reads. The path has three parts: a radius-12 circle outline that is opened up
 * toward the lower right, five smaller closed curved regions inside it, and a separate angled
 * arrow polygon in that lower-right corner. The visible result relies on the nonzero fill rule and
 * on the direction of each subpath.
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

object OutsideLinkIcon {
    /**
     * Holds the built icon after the first call. Because it is a mutable property, the getter
     * reads it with !! after the null check.
     */
    private var cachedIcon: ImageVector? = null

    val getOutsideLinkIcon: ImageVector
        get() {
            if (cachedIcon != null) return cachedIcon!!
            // The default size of 24dp matches the 24-unit viewport, so the coordinates below read
            // directly as dp at that size.
            cachedIcon = ImageVector.Builder(
                    name = "IgniteLight.IconFuncOutsideLink",
                    defaultWidth = 24.dp,
                    defaultHeight = 24.dp,
                    viewportWidth = 24f,
                    viewportHeight = 24f
                ).apply {
                    // Fill-only path. The stroke is null, so stroke width, cap, join and miter
                    // have no effect.
                    path(
                        fill = SolidColor(Color(0xFF222222)),
                        fillAlpha = 1.0f,
                        stroke = null,
                        strokeAlpha = 1.0f,
                        strokeLineWidth = 0.0f,
                        strokeLineCap = DefaultStrokeLineCap,
                        strokeLineJoin = DefaultStrokeLineJoin,
                        strokeLineMiter = 4f,
                        pathFillType = DefaultFillType
                    ) {
                        // First of the five small regions. It is bounded by two curves and by the
                        // edge at y 16.8 that runs from x 7.26 to x 3.72, and it sits in the
                        // lower-left part of the circle.
                        moveTo(8.88f, 21.06f)
                        curveTo(8.52f, 20.4f, 8.205f, 19.715f, 7.935f, 19.005f)
                        curveTo(7.665f, 18.295f, 7.44f, 17.56f, 7.26f, 16.8f)
                        horizontalLineTo(3.72f)
                        curveTo(4.3f, 17.8f, 5.025f, 18.67f, 5.895f, 19.41f)
                        curveTo(6.765f, 20.15f, 7.76f, 20.7f, 8.88f, 21.06f)
                        close()
                        // This region spans y 9.6 to 14.4, with straight top and bottom edges.
                        // Both of its long sides curve leftward, reaching x 6.6 and x 2.4 at y 12.
                        moveTo(2.7f, 14.4f)
                        horizontalLineTo(6.78f)
                        curveTo(6.72f, 14.0f, 6.675f, 13.605f, 6.645f, 13.215f)
                        curveTo(6.615f, 12.825f, 6.6f, 12.42f, 6.6f, 12.0f)
                        curveTo(6.6f, 11.58f, 6.615f, 11.175f, 6.645f, 10.785f)
                        curveTo(6.675f, 10.395f, 6.72f, 10.0f, 6.78f, 9.6f)
                        horizontalLineTo(2.7f)
                        curveTo(2.6f, 10.0f, 2.525f, 10.395f, 2.475f, 10.785f)
                        curveTo(2.425f, 11.175f, 2.4f, 11.58f, 2.4f, 12.0f)
                        curveTo(2.4f, 12.42f, 2.425f, 12.825f, 2.475f, 13.215f)
                        curveTo(2.525f, 13.605f, 2.6f, 14.0f, 2.7f, 14.4f)
                        close()
                        moveTo(3.72f, 7.2f)
                        horizontalLineTo(7.26f)
                        curveTo(7.44f, 6.44f, 7.665f, 5.705f, 7.935f, 4.995f)
                        curveTo(8.205f, 4.285f, 8.52f, 3.6f, 8.88f, 2.94f)
                        curveTo(7.76f, 3.3f, 6.765f, 3.85f, 5.895f, 4.59f)
                        curveTo(5.025f, 5.33f, 4.3f, 6.2f, 3.72f, 7.2f)
                        close()
                        // Symmetric about x 12, with its base at y 7.2 and its peak at (12, 2.46).
                        moveTo(9.72f, 7.2f)
                        horizontalLineTo(14.28f)
                        curveTo(14.04f, 6.32f, 13.73f, 5.49f, 13.35f, 4.71f)
                        curveTo(12.97f, 3.93f, 12.52f, 3.18f, 12.0f, 2.46f)
                        curveTo(11.48f, 3.18f, 11.03f, 3.93f, 10.65f, 4.71f)
                        curveTo(10.27f, 5.49f, 9.96f, 6.32f, 9.72f, 7.2f)
                        close()
                        moveTo(16.74f, 7.2f)
                        horizontalLineTo(20.28f)
                        curveTo(19.7f, 6.2f, 18.975f, 5.33f, 18.105f, 4.59f)
                        curveTo(17.235f, 3.85f, 16.24f, 3.3f, 15.12f, 2.94f)
                        curveTo(15.48f, 3.6f, 15.795f, 4.285f, 16.065f, 4.995f)
                        curveTo(16.335f, 5.705f, 16.56f, 6.44f, 16.74f, 7.2f)
                        close()
                        // Follows the radius-12 circle from the bottom (12, 24), round the left
                        // and top, to (24, 12). It leaves the circle at (23.94, 13.2) and rejoins
                        // it at (13.2, 23.94), so there is no rim in the quarter beyond those
                        // lines.
                        moveTo(12.0f, 24.0f)
                        curveTo(10.36f, 24.0f, 8.81f, 23.685f, 7.35f, 23.055f)
                        curveTo(5.89f, 22.425f, 4.615f, 21.565f, 3.525f, 20.475f)
                        curveTo(2.435f, 19.385f, 1.575f, 18.11f, 0.945f, 16.65f)
                        curveTo(0.315f, 15.19f, 0.0f, 13.64f, 0.0f, 12.0f)
                        curveTo(0.0f, 10.34f, 0.315f, 8.785f, 0.945f, 7.335f)
                        curveTo(1.575f, 5.885f, 2.435f, 4.615f, 3.525f, 3.525f)
                        curveTo(4.615f, 2.435f, 5.89f, 1.575f, 7.35f, 0.945f)
                        curveTo(8.81f, 0.315f, 10.36f, 0.0f, 12.0f, 0.0f)
                        curveTo(13.66f, 0.0f, 15.215f, 0.315f, 16.665f, 0.945f)
                        curveTo(18.115f, 1.575f, 19.385f, 2.435f, 20.475f, 3.525f)
                        curveTo(21.565f, 4.615f, 22.425f, 5.885f, 23.055f, 7.335f)
                        curveTo(23.685f, 8.785f, 24.0f, 10.34f, 24.0f, 12.0f)
                        curveTo(24.0f, 12.2f, 23.995f, 12.4f, 23.985f, 12.6f)
                        curveTo(23.975f, 12.8f, 23.96f, 13.0f, 23.94f, 13.2f)
                        // From here the subpath runs inside the circle. It traces inner edges at y
                        // 9.6 and y 13.2 and sides near x 17.4, x 15 and x 9, so these interior
                        // lines become part of the same outline's boundary.
                        horizontalLineTo(21.51f)
                        curveTo(21.55f, 13.0f, 21.575f, 12.805f, 21.585f, 12.615f)
                        curveTo(21.595f, 12.425f, 21.6f, 12.22f, 21.6f, 12.0f)
                        curveTo(21.6f, 11.58f, 21.575f, 11.175f, 21.525f, 10.785f)
                        curveTo(21.475f, 10.395f, 21.4f, 10.0f, 21.3f, 9.6f)
                        horizontalLineTo(17.22f)
                        curveTo(17.28f, 10.0f, 17.325f, 10.395f, 17.355f, 10.785f)
                        curveTo(17.385f, 11.175f, 17.4f, 11.58f, 17.4f, 12.0f)
                        verticalLineTo(12.615f)
                        curveTo(17.4f, 12.805f, 17.39f, 13.0f, 17.37f, 13.2f)
                        horizontalLineTo(14.97f)
                        curveTo(14.99f, 13.0f, 15.0f, 12.805f, 15.0f, 12.615f)
                        verticalLineTo(12.0f)
                        curveTo(15.0f, 11.58f, 14.985f, 11.175f, 14.955f, 10.785f)
                        curveTo(14.925f, 10.395f, 14.88f, 10.0f, 14.82f, 9.6f)
                        horizontalLineTo(9.18f)
                        curveTo(9.12f, 10.0f, 9.075f, 10.395f, 9.045f, 10.785f)
                        curveTo(9.015f, 11.175f, 9.0f, 11.58f, 9.0f, 12.0f)
                        curveTo(9.0f, 12.42f, 9.015f, 12.825f, 9.045f, 13.215f)
                        curveTo(9.075f, 13.605f, 9.12f, 14.0f, 9.18f, 14.4f)
                        // The edge at y 14.4 out to x 13.2, then down to y 16.8, forms the inner
                        // corner of the opened quarter. From (9.72, 16.8) the curves pass through
                        // (12, 21.54) to (13.2, 19.56), and the line at x 13.2 then returns to the
                        // rim.
                        horizontalLineTo(13.2f)
                        verticalLineTo(16.8f)
                        horizontalLineTo(9.72f)
                        curveTo(9.96f, 17.68f, 10.27f, 18.51f, 10.65f, 19.29f)
                        curveTo(11.03f, 20.07f, 11.48f, 20.82f, 12.0f, 21.54f)
                        curveTo(12.22f, 21.22f, 12.43f, 20.895f, 12.63f, 20.565f)
                        curveTo(12.83f, 20.235f, 13.02f, 19.9f, 13.2f, 19.56f)
                        verticalLineTo(23.94f)
                        curveTo(13.0f, 23.96f, 12.805f, 23.975f, 12.615f, 23.985f)
                        curveTo(12.425f, 23.995f, 12.22f, 24.0f, 12.0f, 24.0f)
                        close()
                        // The arrow head is a right angle with its corner at (15.6, 15.6), facing
                        // the circle's centre. Its arms are 2.4 units wide and reach x 22.38 and y
                        // 22.38. The diagonal shaft leaves the arms at (18, 19.71) and (19.68, 18)
                        // and ends at (21.54, 23.25) and (23.22, 21.54).
                        moveTo(21.54f, 23.25f)
                        lineTo(18.0f, 19.71f)
                        verticalLineTo(22.38f)
                        horizontalLineTo(15.6f)
                        verticalLineTo(15.6f)
                        horizontalLineTo(22.38f)
                        verticalLineTo(18.0f)
                        horizontalLineTo(19.68f)
                        lineTo(23.22f, 21.54f)
                        lineTo(21.54f, 23.25f)
                        close()
                    }
                }
                .build()
            return cachedIcon!!
        }
}
