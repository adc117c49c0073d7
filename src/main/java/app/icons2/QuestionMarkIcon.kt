/*
 * Lazily builds and caches a 24×24 question-mark icon as one filled path with a hooked stroke and
 * a separate dot, and returns it from the cache on every read after the first. The two subpaths
 * are disjoint, so their winding does not matter under NonZero.
 */
package app.icons2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

public val QuestionMark: ImageVector
    get() {
        // A set cache short-circuits the getter, so the build below runs only while the cache is
        // null.
        if (_questionMark != null) {
            return _questionMark!!
        }
        // With a 24dp default size over a 24-unit viewport, each path unit is one dp at default
        // size.
        _questionMark = Builder(name = "TogetherGreaterLight.IconFuncQuestionMark",
                defaultWidth = 24.0.dp, defaultHeight = 24.0.dp, viewportWidth =
                24.0f, viewportHeight = 24.0f).apply {
            // Stroke is null, so only the opaque dark gray fill is visible.
            path(fill = SolidColor(Color(0xFF222222)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineCap = Butt, strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f, pathFillType = NonZero) {
                // Hook: starts at the bottom-left of the stem, which is 13.86 − 10.23 ≈ 3.63 units
                // wide. It climbs through the inner curve to the left tip.
                moveTo(10.232f, 16.4211f)
                curveTo(10.232f, 14.7158f, 10.3846f, 13.4895f, 10.6899f, 12.7421f)
                curveTo(10.9952f, 11.9947f, 11.6425f, 11.1789f, 12.632f, 10.2947f)
                curveTo(13.4952f, 9.53684f, 14.1531f, 8.87895f, 14.6057f, 8.32105f)
                curveTo(15.0583f, 7.76316f, 15.2846f, 7.12632f, 15.2846f, 6.41053f)
                curveTo(15.2846f, 5.54737f, 14.9952f, 4.83158f, 14.4162f, 4.26316f)
                curveTo(13.8373f, 3.69474f, 13.032f, 3.41053f, 12.0004f, 3.41053f)
                curveTo(10.9267f, 3.41053f, 10.1109f, 3.73684f, 9.55305f, 4.38947f)
                curveTo(8.99516f, 5.04211f, 8.60042f, 5.70526f, 8.36884f, 6.37895f)
                // This straight edge cuts across the hook's left tip, from the inner edge at
                // (8.37, 6.38) to the outer edge at (5.12, 4.99). The outer curve then runs back
                // over the top.
                lineTo(5.11621f, 4.98947f)
                curveTo(5.55832f, 3.64211f, 6.36884f, 2.47368f, 7.54779f, 1.48421f)
                curveTo(8.72674f, 0.494737f, 10.2109f, 0.0f, 12.0004f, 0.0f)
                curveTo(14.2109f, 0.0f, 15.9109f, 0.615789f, 17.1004f, 1.84737f)
                curveTo(18.2899f, 3.07895f, 18.8846f, 4.55789f, 18.8846f, 6.28421f)
                curveTo(18.8846f, 7.33684f, 18.6583f, 8.23684f, 18.2057f, 8.98421f)
                curveTo(17.7531f, 9.73158f, 17.0425f, 10.5789f, 16.0741f, 11.5263f)
                curveTo(15.0425f, 12.5158f, 14.4162f, 13.2684f, 14.1952f, 13.7842f)
                curveTo(13.9741f, 14.3f, 13.8636f, 15.1789f, 13.8636f, 16.4211f)
                // Closes the stem along its flat bottom at y 16.42.
                horizontalLineTo(10.232f)
                close()
                // Dot: a circle centred near (12.0, 21.47) with a radius of about 2.53. Its top at
                // y 18.95 sits about 2.53 units below the stem.
                moveTo(12.0004f, 24.0f)
                curveTo(11.3057f, 24.0f, 10.7109f, 23.7526f, 10.2162f, 23.2579f)
                curveTo(9.72147f, 22.7632f, 9.47411f, 22.1684f, 9.47411f, 21.4737f)
                curveTo(9.47411f, 20.7789f, 9.72147f, 20.1842f, 10.2162f, 19.6895f)
                curveTo(10.7109f, 19.1947f, 11.3057f, 18.9474f, 12.0004f, 18.9474f)
                curveTo(12.6952f, 18.9474f, 13.2899f, 19.1947f, 13.7846f, 19.6895f)
                curveTo(14.2794f, 20.1842f, 14.5267f, 20.7789f, 14.5267f, 21.4737f)
                curveTo(14.5267f, 22.1684f, 14.2794f, 22.7632f, 13.7846f, 23.2579f)
                curveTo(13.2899f, 23.7526f, 12.6952f, 24.0f, 12.0004f, 24.0f)
                close()
            }
        }
        .build()
        return _questionMark!!
    }

private var _questionMark: ImageVector? = null
