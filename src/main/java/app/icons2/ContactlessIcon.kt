/*
 * Builds a filled 24 by 24 vector image on the first read of ContactlessIcon and caches it in a
 * file-private variable for later reads. Its single path holds three closed arc bands, each
 * symmetric about y = 11.045 and bulging to the right, followed by a ring drawn as an outer and an
 * inner circle of opposite winding. Measured along y = 11.045, every band, arcs and ring alike, is
 * 2.065 units thick.
 */
package app.icons2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * File-private, so this cache is separate from same-named caches in sibling files; null until the
 * first read.
 */
private var cachedIcon: ImageVector? = null

public val ContactlessIcon: ImageVector
    get() {
        // After the first build, reads return here and skip the path commands.
        cachedIcon?.let { return it }
        val builder = ImageVector.Builder(
            name = "TogetherGreaterLight.IconFuncContactless",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
        )
        builder.path(
            fill = SolidColor(Color(0xFF222222)),
            fillAlpha = 1.0f,
            strokeAlpha = 1.0f,
        ) {
            // Smallest arc: its ends sit at y 8.30888 and 13.7811, whose midpoint is 11.045, and
            // it is 9.0139 - 6.9489 = 2.065 units thick where it crosses that line.
            moveTo(8.49765f, 13.7811f)
            curveTo(8.65252f, 13.3681f, 8.77728f, 12.9336f, 8.87193f, 12.4776f)
            curveTo(8.96658f, 12.0216f, 9.0139f, 11.544f, 9.0139f, 11.045f)
            curveTo(9.0139f, 10.546f, 8.96658f, 10.0684f, 8.87193f, 9.61241f)
            curveTo(8.77728f, 9.15639f, 8.65252f, 8.72188f, 8.49765f, 8.30888f)
            lineTo(6.58752f, 9.08325f)
            curveTo(6.69077f, 9.393f, 6.77681f, 9.71136f, 6.84565f, 10.0383f)
            curveTo(6.91448f, 10.3653f, 6.9489f, 10.7008f, 6.9489f, 11.045f)
            curveTo(6.9489f, 11.3892f, 6.91448f, 11.7247f, 6.84565f, 12.0517f)
            curveTo(6.77681f, 12.3786f, 6.69077f, 12.697f, 6.58752f, 13.0068f)
            lineTo(8.49765f, 13.7811f)
            close()
            // Middle arc, taller (y 6.915 to 15.175) and further right, with the same 12.6276 -
            // 10.5626 = 2.065 thickness.
            moveTo(11.8016f, 15.175f)
            curveTo(12.0942f, 14.5211f, 12.305f, 13.85f, 12.4341f, 13.1616f)
            curveTo(12.5631f, 12.4733f, 12.6276f, 11.7678f, 12.6276f, 11.045f)
            curveTo(12.6276f, 10.3223f, 12.5631f, 9.61671f, 12.4341f, 8.92838f)
            curveTo(12.305f, 8.24004f, 12.0942f, 7.56892f, 11.8016f, 6.915f)
            lineTo(9.89152f, 7.68938f)
            curveTo(10.1324f, 8.20563f, 10.3045f, 8.74339f, 10.4078f, 9.30266f)
            curveTo(10.511f, 9.86193f, 10.5626f, 10.4427f, 10.5626f, 11.045f)
            curveTo(10.5626f, 11.6473f, 10.511f, 12.2281f, 10.4078f, 12.7873f)
            curveTo(10.3045f, 13.3466f, 10.1324f, 13.8844f, 9.89152f, 14.4006f)
            lineTo(11.8016f, 15.175f)
            close()
            // Largest arc, from y 5.52113 to 16.5689 and again 16.2414 - 14.1764 = 2.065 thick;
            // all three arcs lie inside the inner circle, whose left and right extremes are
            // 3.95465 and 20.4746.
            moveTo(15.1573f, 16.5689f)
            curveTo(15.5186f, 15.7085f, 15.7897f, 14.8179f, 15.9704f, 13.8973f)
            curveTo(16.1511f, 12.9766f, 16.2414f, 12.0259f, 16.2414f, 11.045f)
            curveTo(16.2414f, 10.0641f, 16.1511f, 9.11337f, 15.9704f, 8.19272f)
            curveTo(15.7897f, 7.27207f, 15.5186f, 6.38154f, 15.1573f, 5.52113f)
            lineTo(13.2471f, 6.34713f)
            curveTo(13.5569f, 7.06988f, 13.7892f, 7.82704f, 13.9441f, 8.61863f)
            curveTo(14.099f, 9.41021f, 14.1764f, 10.219f, 14.1764f, 11.045f)
            curveTo(14.1764f, 11.871f, 14.099f, 12.6798f, 13.9441f, 13.4714f)
            curveTo(13.7892f, 14.263f, 13.5569f, 15.0201f, 13.2471f, 15.7429f)
            lineTo(15.1573f, 16.5689f)
            close()
            // Outer circle, traced bottom, left, top, right, which is clockwise on screen; its
            // diameter is 22.5396 - 1.88965 ≈ 20.65 and its center x is 12.2146, slightly right of
            // the viewport's middle.
            moveTo(12.2146f, 21.37f)
            curveTo(10.7864f, 21.37f, 9.44411f, 21.099f, 8.1879f, 20.5569f)
            curveTo(6.93169f, 20.0148f, 5.83896f, 19.2792f, 4.90971f, 18.3499f)
            curveTo(3.98046f, 17.4207f, 3.2448f, 16.328f, 2.70274f, 15.0718f)
            curveTo(2.16068f, 13.8155f, 1.88965f, 12.4733f, 1.88965f, 11.045f)
            curveTo(1.88965f, 9.61671f, 2.16068f, 8.27446f, 2.70274f, 7.01825f)
            curveTo(3.2448f, 5.76204f, 3.98046f, 4.66931f, 4.90971f, 3.74006f)
            curveTo(5.83896f, 2.81081f, 6.93169f, 2.07516f, 8.1879f, 1.53309f)
            curveTo(9.44411f, 0.991032f, 10.7864f, 0.720001f, 12.2146f, 0.720001f)
            curveTo(13.6429f, 0.720001f, 14.9852f, 0.991032f, 16.2414f, 1.53309f)
            curveTo(17.4976f, 2.07516f, 18.5903f, 2.81081f, 19.5196f, 3.74006f)
            curveTo(20.4488f, 4.66931f, 21.1845f, 5.76204f, 21.7266f, 7.01825f)
            curveTo(22.2686f, 8.27446f, 22.5396f, 9.61671f, 22.5396f, 11.045f)
            curveTo(22.5396f, 12.4733f, 22.2686f, 13.8155f, 21.7266f, 15.0718f)
            curveTo(21.1845f, 16.328f, 20.4488f, 17.4207f, 19.5196f, 18.3499f)
            curveTo(18.5903f, 19.2792f, 17.4976f, 20.0148f, 16.2414f, 20.5569f)
            curveTo(14.9852f, 21.099f, 13.6429f, 21.37f, 12.2146f, 21.37f)
            close()
            // Inner circle traced bottom, right, top, left, opposite to the outer one, so under
            // the default non-zero fill rule only the band between them is painted.
            moveTo(12.2146f, 19.305f)
            curveTo(14.5206f, 19.305f, 16.4737f, 18.5048f, 18.0741f, 16.9044f)
            curveTo(19.6745f, 15.3041f, 20.4746f, 13.3509f, 20.4746f, 11.045f)
            curveTo(20.4746f, 8.73908f, 19.6745f, 6.78594f, 18.0741f, 5.18556f)
            curveTo(16.4737f, 3.58519f, 14.5206f, 2.785f, 12.2146f, 2.785f)
            curveTo(9.90873f, 2.785f, 7.95559f, 3.58519f, 6.35521f, 5.18556f)
            curveTo(4.75484f, 6.78594f, 3.95465f, 8.73908f, 3.95465f, 11.045f)
            curveTo(3.95465f, 13.3509f, 4.75484f, 15.3041f, 6.35521f, 16.9044f)
            curveTo(7.95559f, 18.5048f, 9.90873f, 19.305f, 12.2146f, 19.305f)
            close()
        }
        // Caches the built vector before returning it, so the next read takes the early return.
        return builder.build().also { cachedIcon = it }
    }
