/*
 * Builds and caches a vertical three-dot icon. One path holds three closed subpaths, each a disc
 * of radius 3 on x = 12, centred at y = 21, 12 and 3 in that order. The dots are therefore 9 units
 * apart with 3-unit gaps. Because the discs never overlap, the default non-zero fill rule leaves
 * each one fully filled.
 */
package app.icons2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

@Suppress("ObjectPropertyName")
public val IconMore: ImageVector
    get() {
        // Only the first read runs the builder. Every later read returns the object stored below,
        // so the path is built just once.
        if (cachedIcon != null) {
            return cachedIcon!!
        }
        cachedIcon = ImageVector.Builder(
            name = "TogetherGreaterLight.IconFuncMore",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f
        ).apply {
            // Opaque dark-grey fill, with alpha 0xFF in the ARGB value.
            path(
                fill = SolidColor(Color(0xFF222222))
            ) {
                // Bottom dot, traced from its lowest point (12, 24) round through its leftmost (9,
                // 21), top (12, 18) and rightmost (15, 21) points, which is clockwise on screen.
                moveTo(x = 12.0f, y = 24.0f)
                // Each cubic covers one eighth of the circle. This one ends at (9.88125, 23.1188),
                // close to the 45° point of a radius-3 circle centred at (12, 21), since 3 × sin
                // 45° ≈ 2.121 and 12 − 2.121 ≈ 9.879.
                curveTo(
                    x1 = 11.175f,
                    y1 = 24.0f,
                    x2 = 10.4688f,
                    y2 = 23.7063f,
                    x3 = 9.88125f,
                    y3 = 23.1188f
                )
                // The control points beside each end lie along the curve's tangent there. The
                // start direction (−0.5875, −0.5875) matches the previous segment's end direction,
                // and the end control (9, 21.825) sits straight below (9, 21). This keeps every
                // join smooth.
                curveTo(
                    x1 = 9.29375f,
                    y1 = 22.5312f,
                    x2 = 9.0f,
                    y2 = 21.825f,
                    x3 = 9.0f,
                    y3 = 21.0f
                )
                curveTo(
                    x1 = 9.0f,
                    y1 = 20.175f,
                    x2 = 9.29375f,
                    y2 = 19.4688f,
                    x3 = 9.88125f,
                    y3 = 18.8813f
                )
                curveTo(
                    x1 = 10.4688f,
                    y1 = 18.2938f,
                    x2 = 11.175f,
                    y2 = 18.0f,
                    x3 = 12.0f,
                    y3 = 18.0f
                )
                curveTo(
                    x1 = 12.825f,
                    y1 = 18.0f,
                    x2 = 13.5312f,
                    y2 = 18.2938f,
                    x3 = 14.1188f,
                    y3 = 18.8813f
                )
                curveTo(
                    x1 = 14.7063f,
                    y1 = 19.4688f,
                    x2 = 15.0f,
                    y2 = 20.175f,
                    x3 = 15.0f,
                    y3 = 21.0f
                )
                curveTo(
                    x1 = 15.0f,
                    y1 = 21.825f,
                    x2 = 14.7063f,
                    y2 = 22.5312f,
                    x3 = 14.1188f,
                    y3 = 23.1188f
                )
                curveTo(
                    x1 = 13.5312f,
                    y1 = 23.7063f,
                    x2 = 12.825f,
                    y2 = 24.0f,
                    x3 = 12.0f,
                    y3 = 24.0f
                )
                // Closing ends the bottom dot, so the next moveTo starts an independent subpath
                // instead of drawing a connecting line.
                close()
                // Middle dot: the same eight segments shifted up by 9 units (the start moves from
                // y 24 to 15), centred on the viewport centre (12, 12).
                moveTo(x = 12.0f, y = 15.0f)
                curveTo(
                    x1 = 11.175f,
                    y1 = 15.0f,
                    x2 = 10.4688f,
                    y2 = 14.7063f,
                    x3 = 9.88125f,
                    y3 = 14.1188f
                )
                curveTo(
                    x1 = 9.29375f,
                    y1 = 13.5313f,
                    x2 = 9.0f,
                    y2 = 12.825f,
                    x3 = 9.0f,
                    y3 = 12.0f
                )
                curveTo(
                    x1 = 9.0f,
                    y1 = 11.175f,
                    x2 = 9.29375f,
                    y2 = 10.4688f,
                    x3 = 9.88125f,
                    y3 = 9.88125f
                )
                curveTo(
                    x1 = 10.4688f,
                    y1 = 9.29375f,
                    x2 = 11.175f,
                    y2 = 9.0f,
                    x3 = 12.0f,
                    y3 = 9.0f
                )
                // The right half of the middle dot mirrors the left about x = 12. Offsets such as
                // 12.825 − 12 and 12 − 11.175 are both 0.825.
                curveTo(
                    x1 = 12.825f,
                    y1 = 9.0f,
                    x2 = 13.5312f,
                    y2 = 9.29375f,
                    x3 = 14.1188f,
                    y3 = 9.88125f
                )
                curveTo(
                    x1 = 14.7063f,
                    y1 = 10.4688f,
                    x2 = 15.0f,
                    y2 = 11.175f,
                    x3 = 15.0f,
                    y3 = 12.0f
                )
                curveTo(
                    x1 = 15.0f,
                    y1 = 12.825f,
                    x2 = 14.7063f,
                    y2 = 13.5313f,
                    x3 = 14.1188f,
                    y3 = 14.1188f
                )
                curveTo(
                    x1 = 13.5312f,
                    y1 = 14.7063f,
                    x2 = 12.825f,
                    y2 = 15.0f,
                    x3 = 12.0f,
                    y3 = 15.0f
                )
                close()
                // Top dot, shifted a further 9 units up. It touches the viewport's top edge at
                // (12, 0), just as the bottom dot touches y = 24.
                moveTo(x = 12.0f, y = 6.0f)
                curveTo(
                    x1 = 11.175f,
                    y1 = 6.0f,
                    x2 = 10.4688f,
                    y2 = 5.70625f,
                    x3 = 9.88125f,
                    y3 = 5.11875f
                )
                curveTo(
                    x1 = 9.29375f,
                    y1 = 4.53125f,
                    x2 = 9.0f,
                    y2 = 3.825f,
                    x3 = 9.0f,
                    y3 = 3.0f
                )
                curveTo(
                    x1 = 9.0f,
                    y1 = 2.175f,
                    x2 = 9.29375f,
                    y2 = 1.46875f,
                    x3 = 9.88125f,
                    y3 = 0.88125f
                )
                curveTo(
                    x1 = 10.4688f,
                    y1 = 0.29375f,
                    x2 = 11.175f,
                    y2 = 0.0f,
                    x3 = 12.0f,
                    y3 = 0.0f
                )
                curveTo(
                    x1 = 12.825f,
                    y1 = 0.0f,
                    x2 = 13.5312f,
                    y2 = 0.29375f,
                    x3 = 14.1188f,
                    y3 = 0.88125f
                )
                curveTo(
                    x1 = 14.7063f,
                    y1 = 1.46875f,
                    x2 = 15.0f,
                    y2 = 2.175f,
                    x3 = 15.0f,
                    y3 = 3.0f
                )
                curveTo(
                    x1 = 15.0f,
                    y1 = 3.825f,
                    x2 = 14.7063f,
                    y2 = 4.53125f,
                    x3 = 14.1188f,
                    y3 = 5.11875f
                )
                curveTo(
                    x1 = 13.5312f,
                    y1 = 5.70625f,
                    x2 = 12.825f,
                    y2 = 6.0f,
                    x3 = 12.0f,
                    y3 = 6.0f
                )
                close()
            }
        }
            .build()
        return cachedIcon!!
    }

/**
 * File-private holder for the built icon; it is null only until the first read of IconMore.
 */
private var cachedIcon: ImageVector? = null
