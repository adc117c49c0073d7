/*
 * Builds a 24 by 24 vector drawing of three curved bands inside a ring and exposes it through a
 * property on a singleton object. A read that finds the private field empty builds the image and
 * stores it; a read that finds it set returns that instance. All shapes share one path with the
 * default nonzero fill. The ring's hollow comes from its inner circle running the opposite way
 * round from its outer circle.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

public object ContactlessIcon {
    /**
     * Null until the getter stores the built vector; nothing shown clears it.
     */
    private var cachedIcon: ImageVector? = null

    public val IconFuncContactless: ImageVector
        get() {
            // Reads that find the field set take this branch and skip the builder.
            if (cachedIcon != null) return cachedIcon!!
            // With a 24-unit viewport at 24.dp, each unit draws as 1dp; other sizes scale every
            // coordinate by the same factor.
            cachedIcon = ImageVector.Builder(
                name = "IgniteLight.IconFuncContactless",
                defaultWidth = 24.dp,
                defaultHeight = 24.dp,
                viewportWidth = 24f,
                viewportHeight = 24f
            ).apply {
                // No stroke is set, so stroke alpha, width and miter have no visible effect; only
                // the opaque fill is drawn.
                path(
                    fill = SolidColor(Color(0xFF222222)),
                    fillAlpha = 1f,
                    stroke = null,
                    strokeAlpha = 1f,
                    strokeLineWidth = 0f,
                    strokeLineMiter = 4f
                ) {
                    // Smallest band, x 6.59 to 9.01 and y 8.31 to 13.78: an arc bulging right, a
                    // straight step left, a flatter arc back down and a step closing it. The next
                    // two bands repeat this shape, shifted right and each about 2.8 units taller
                    // (heights 5.47, 8.26, 11.05).
                    moveTo(8.49765f, 13.7811f)
                    curveTo(8.65252f, 13.3681f, 8.77728f, 12.9336f, 8.87193f, 12.4776f)
                    curveTo(8.96658f, 12.0215f, 9.0139f, 11.544f, 9.0139f, 11.045f)
                    curveTo(9.0139f, 10.5459f, 8.96658f, 10.0684f, 8.87193f, 9.61238f)
                    curveTo(8.77728f, 9.15636f, 8.65252f, 8.72185f, 8.49765f, 8.30885f)
                    lineTo(6.58752f, 9.08322f)
                    curveTo(6.69077f, 9.39297f, 6.77681f, 9.71132f, 6.84565f, 10.0383f)
                    curveTo(6.91448f, 10.3652f, 6.9489f, 10.7008f, 6.9489f, 11.045f)
                    curveTo(6.9489f, 11.3891f, 6.91448f, 11.7247f, 6.84565f, 12.0517f)
                    curveTo(6.77681f, 12.3786f, 6.69077f, 12.697f, 6.58752f, 13.0067f)
                    lineTo(8.49765f, 13.7811f)
                    close()
                    moveTo(11.8016f, 15.175f)
                    curveTo(12.0942f, 14.5211f, 12.305f, 13.8499f, 12.4341f, 13.1616f)
                    curveTo(12.5631f, 12.4733f, 12.6276f, 11.7677f, 12.6276f, 11.045f)
                    curveTo(12.6276f, 10.3222f, 12.5631f, 9.61668f, 12.4341f, 8.92835f)
                    curveTo(12.305f, 8.24001f, 12.0942f, 7.56889f, 11.8016f, 6.91497f)
                    lineTo(9.89152f, 7.68935f)
                    curveTo(10.1324f, 8.2056f, 10.3045f, 8.74336f, 10.4078f, 9.30263f)
                    curveTo(10.511f, 9.8619f, 10.5626f, 10.4427f, 10.5626f, 11.045f)
                    curveTo(10.5626f, 11.6473f, 10.511f, 12.228f, 10.4078f, 12.7873f)
                    curveTo(10.3045f, 13.3466f, 10.1324f, 13.8843f, 9.89152f, 14.4006f)
                    lineTo(11.8016f, 15.175f)
                    close()
                    // Largest band reaches x 16.24. All three bands stay inside the ring's inner
                    // circle: the point (16.24, 11.04) is only about 4 units from the center.
                    moveTo(15.1573f, 16.5688f)
                    curveTo(15.5186f, 15.7084f, 15.7897f, 14.8179f, 15.9704f, 13.8973f)
                    curveTo(16.1511f, 12.9766f, 16.2414f, 12.0258f, 16.2414f, 11.045f)
                    curveTo(16.2414f, 10.0641f, 16.1511f, 9.11333f, 15.9704f, 8.19269f)
                    curveTo(15.7897f, 7.27204f, 15.5186f, 6.38151f, 15.1573f, 5.5211f)
                    lineTo(13.2471f, 6.3471f)
                    curveTo(13.5569f, 7.06985f, 13.7892f, 7.82701f, 13.9441f, 8.6186f)
                    curveTo(14.099f, 9.41018f, 14.1764f, 10.219f, 14.1764f, 11.045f)
                    curveTo(14.1764f, 11.871f, 14.099f, 12.6798f, 13.9441f, 13.4713f)
                    curveTo(13.7892f, 14.2629f, 13.5569f, 15.0201f, 13.2471f, 15.7428f)
                    lineTo(15.1573f, 16.5688f)
                    close()
                    // Outer circle of the ring, centered at (12.21, 11.04) with radius 10.33,
                    // since 22.54 − 12.21 and 21.37 − 11.04 both give that. It runs bottom, left,
                    // top, right, which is clockwise on screen.
                    moveTo(12.2146f, 21.37f)
                    curveTo(10.7864f, 21.37f, 9.44411f, 21.0989f, 8.1879f, 20.5569f)
                    curveTo(6.93169f, 20.0148f, 5.83896f, 19.2792f, 4.90971f, 18.3499f)
                    curveTo(3.98046f, 17.4207f, 3.2448f, 16.3279f, 2.70274f, 15.0717f)
                    curveTo(2.16068f, 13.8155f, 1.88965f, 12.4733f, 1.88965f, 11.045f)
                    curveTo(1.88965f, 9.61668f, 2.16068f, 8.27443f, 2.70274f, 7.01822f)
                    curveTo(3.2448f, 5.76201f, 3.98046f, 4.66928f, 4.90971f, 3.74003f)
                    curveTo(5.83896f, 2.81078f, 6.93169f, 2.07513f, 8.1879f, 1.53306f)
                    curveTo(9.44411f, 0.991002f, 10.7864f, 0.719971f, 12.2146f, 0.719971f)
                    curveTo(13.6429f, 0.719971f, 14.9852f, 0.991002f, 16.2414f, 1.53306f)
                    curveTo(17.4976f, 2.07513f, 18.5903f, 2.81078f, 19.5196f, 3.74003f)
                    curveTo(20.4488f, 4.66928f, 21.1845f, 5.76201f, 21.7266f, 7.01822f)
                    curveTo(22.2686f, 8.27443f, 22.5396f, 9.61668f, 22.5396f, 11.045f)
                    curveTo(22.5396f, 12.4733f, 22.2686f, 13.8155f, 21.7266f, 15.0717f)
                    curveTo(21.1845f, 16.3279f, 20.4488f, 17.4207f, 19.5196f, 18.3499f)
                    curveTo(18.5903f, 19.2792f, 17.4976f, 20.0148f, 16.2414f, 20.5569f)
                    curveTo(14.9852f, 21.0989f, 13.6429f, 21.37f, 12.2146f, 21.37f)
                    close()
                    // Inner circle with the same center and radius 8.26, traced bottom, right,
                    // top, left, which is counterclockwise. Winding sums to zero inside it, so the
                    // ring is 2.07 units thick. The bands inside still fill because their own
                    // winding is nonzero.
                    moveTo(12.2146f, 19.305f)
                    curveTo(14.5206f, 19.305f, 16.4737f, 18.5048f, 18.0741f, 16.9044f)
                    curveTo(19.6745f, 15.304f, 20.4746f, 13.3509f, 20.4746f, 11.045f)
                    curveTo(20.4746f, 8.73905f, 19.6745f, 6.78591f, 18.0741f, 5.18553f)
                    curveTo(16.4737f, 3.58516f, 14.5206f, 2.78497f, 12.2146f, 2.78497f)
                    curveTo(9.90873f, 2.78497f, 7.95559f, 3.58516f, 6.35521f, 5.18553f)
                    curveTo(4.75484f, 6.78591f, 3.95465f, 8.73905f, 3.95465f, 11.045f)
                    curveTo(3.95465f, 13.3509f, 4.75484f, 15.304f, 6.35521f, 16.9044f)
                    curveTo(7.95559f, 18.5048f, 9.90873f, 19.305f, 12.2146f, 19.305f)
                    close()
                }
            }.build()
            // The assignment above makes the field non-null here.
            return cachedIcon!!
        }
}
