/*
 * Builds a crossed-out contactless symbol as a 23dp ImageVector on a 23×23 viewport, cached after
 * the first getIcon call. One NonZero path holds every shape: curved wave bands, a ring split by a
 * diagonal bar, and a reverse-wound disc that hollows the ring. The bar's edges and all the cuts
 * lie on lines where x − y is roughly constant, so they run parallel and make the bar read as
 * striking through the symbol.
 */
package app.icons2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

object ContactlessOffIcon {
	private var cachedIcon: ImageVector? = null
	@JvmStatic
	fun getIcon(): ImageVector {
		val current = cachedIcon
		if (current != null) return current
		// Viewport and default size are both 23, so one unit is still one dp.
		val icon = ImageVector.Builder(
			name = "TogetherGreaterLight.IconFuncContactlessOff",
			defaultWidth = 23.0.dp,
			defaultHeight = 23.0.dp,
			viewportWidth = 23.0f,
			viewportHeight = 23.0f
		).apply {
			path(
				fill = SolidColor(Color(0xFF222222)),
				fillAlpha = 1.0f,
				stroke = null,
				strokeAlpha = 1.0f,
				strokeLineWidth = 0.0f,
				strokeLineCap = StrokeCap.Butt,
				strokeLineJoin = StrokeJoin.Miter,
				strokeLineMiter = 4.0f,
				pathFillType = PathFillType.NonZero
			) {
				moveTo(x = 15.1514f, y = 16.5845f)
				lineTo(13.2392f, 15.7566f)
				curveTo(13.4287f, 15.3082f, 13.588f, 14.8382f, 13.7172f, 14.3467f)
				curveTo(13.8464f, 13.8552f, 13.9541f, 13.3593f, 14.0402f, 12.8591f)
				// The segment (14.04, 12.86) to (15.80, 14.62) has x − y ≈ 1.18, the bar's upper
				// edge. This band therefore ends flush with the far side of the bar.
				lineTo(15.7974f, 14.6183f)
				curveTo(15.7112f, 14.9633f, 15.6165f, 15.2996f, 15.5131f, 15.6273f)
				curveTo(15.4098f, 15.955f, 15.2892f, 16.2741f, 15.1514f, 16.5845f)
				close()
				moveTo(11.7922f, 15.1875f)
				lineTo(9.87998f, 14.4114f)
				curveTo(10.1212f, 13.894f, 10.2934f, 13.355f, 10.3968f, 12.7945f)
				curveTo(10.5001f, 12.2339f, 10.5518f, 11.6519f, 10.5518f, 11.0482f)
				curveTo(10.5518f, 10.7205f, 10.5389f, 10.4015f, 10.5131f, 10.091f)
				curveTo(10.4872f, 9.78056f, 10.4399f, 9.47873f, 10.3709f, 9.18554f)
				// Same cut: (10.37, 9.19) to (12.62, 11.44) also lies on x − y ≈ 1.18.
				lineTo(12.619f, 11.4363f)
				curveTo(12.5846f, 12.0917f, 12.5028f, 12.7298f, 12.3736f, 13.3507f)
				curveTo(12.2444f, 13.9716f, 12.0506f, 14.5838f, 11.7922f, 15.1875f)
				close()
				// The smallest band is bounded only by curves and two short end segments, with no
				// diagonal cut.
				moveTo(8.48461f, 13.7905f)
				lineTo(6.57244f, 13.0144f)
				curveTo(6.6758f, 12.7039f, 6.76193f, 12.3849f, 6.83084f, 12.0572f)
				curveTo(6.89975f, 11.7295f, 6.9342f, 11.3932f, 6.9342f, 11.0482f)
				curveTo(6.9342f, 10.7033f, 6.89975f, 10.367f, 6.83084f, 10.0393f)
				curveTo(6.76193f, 9.71157f, 6.6758f, 9.3925f, 6.57244f, 9.08205f)
				lineTo(8.48461f, 8.30594f)
				curveTo(8.63965f, 8.71987f, 8.76455f, 9.15535f, 8.85929f, 9.6124f)
				curveTo(8.95404f, 10.0694f, 9.00142f, 10.548f, 9.00142f, 11.0482f)
				curveTo(9.00142f, 11.5484f, 8.95404f, 12.027f, 8.85929f, 12.484f)
				curveTo(8.76455f, 12.9411f, 8.63965f, 13.3766f, 8.48461f, 13.7905f)
				close()
				// The pieces above the bar start here. (16.21, 12.08) to (14.12, 9.99) lies on x −
				// y ≈ 4.13, which is 2.94 past the bar's upper edge in x − y, or about 2.08 units
				// measured across, leaving a visible gap.
				moveTo(16.2108f, 12.083f)
				lineTo(14.1178f, 9.98752f)
				curveTo(14.0661f, 9.33214f, 13.967f, 8.70262f, 13.8206f, 8.09898f)
				curveTo(13.6742f, 7.49533f, 13.4804f, 6.90893f, 13.2392f, 6.33978f)
				lineTo(15.1514f, 5.51193f)
				curveTo(15.5131f, 6.37428f, 15.7845f, 7.26681f, 15.9653f, 8.18952f)
				curveTo(16.1462f, 9.11224f, 16.2367f, 10.0651f, 16.2367f, 11.0482f)
				verticalLineTo(11.5656f)
				curveTo(16.2367f, 11.7381f, 16.2281f, 11.9106f, 16.2108f, 12.083f)
				close()
				// A small sliver of the next wave above the bar, cut on the same x − y ≈ 4.13
				// line.
				moveTo(12.2056f, 8.0731f)
				lineTo(11.3012f, 7.16764f)
				lineTo(11.8438f, 6.9348f)
				curveTo(11.93f, 7.12452f, 11.9989f, 7.31424f, 12.0506f, 7.50395f)
				lineTo(12.2056f, 8.0731f)
				close()
				// Lower-left ring arc joined to the bar. From (20.97, 22.74) it follows the outer
				// circle (centre about (12.2, 11.05), radius about 10.34) round to (3.57, 5.33),
				// then traces the bar out to (0.5, 2.25), across to (1.97, 0.78) and down to
				// (22.44, 21.27). The bar's edges lie on x − y ≈ 1.18 and x − y ≈ −1.76.
				moveTo(20.9654f, 22.7417f)
				lineTo(17.9163f, 19.689f)
				curveTo(17.0894f, 20.2409f, 16.1979f, 20.6634f, 15.2418f, 20.9566f)
				curveTo(14.2857f, 21.2498f, 13.2737f, 21.3964f, 12.2056f, 21.3964f)
				curveTo(10.7758f, 21.3964f, 9.43209f, 21.1248f, 8.17453f, 20.5815f)
				curveTo(6.91698f, 20.0382f, 5.82308f, 19.3009f, 4.89283f, 18.3696f)
				curveTo(3.96258f, 17.4382f, 3.22614f, 16.343f, 2.68349f, 15.084f)
				curveTo(2.14085f, 13.825f, 1.86953f, 12.4797f, 1.86953f, 11.0482f)
				curveTo(1.86953f, 9.9789f, 2.01596f, 8.96564f, 2.30881f, 8.00843f)
				curveTo(2.60167f, 7.05122f, 3.02372f, 6.15869f, 3.57498f, 5.33083f)
				lineTo(0.5f, 2.25224f)
				lineTo(1.97289f, 0.777624f)
				lineTo(22.4383f, 21.2671f)
				lineTo(20.9654f, 22.7417f)
				close()
				// Wound opposite to the previous subpath, so under NonZero this disc segment
				// (inner radius about 8.27) stays empty. Its straight edge (5.10, 6.86) to (16.39,
				// 18.16) lies on the bar's lower edge, so the hollow stops at the bar and the ring
				// is left about 2.07 thick.
				moveTo(12.2056f, 19.3268f)
				curveTo(12.9808f, 19.3268f, 13.7172f, 19.2233f, 14.4149f, 19.0163f)
				curveTo(15.1126f, 18.8094f, 15.7715f, 18.5248f, 16.3917f, 18.1626f)
				lineTo(5.09955f, 6.85719f)
				curveTo(4.73779f, 7.47808f, 4.45355f, 8.13778f, 4.24682f, 8.83628f)
				curveTo(4.0401f, 9.53479f, 3.93674f, 10.2721f, 3.93674f, 11.0482f)
				curveTo(3.93674f, 13.3421f, 4.74209f, 15.2953f, 6.3528f, 16.9079f)
				curveTo(7.9635f, 18.5205f, 9.91444f, 19.3268f, 12.2056f, 19.3268f)
				close()
				// Upper-right ring arc between the same two circles. It is cut at both ends on x −
				// y ≈ 4.13, so it keeps the same gap from the bar as the upper waves.
				moveTo(20.8621f, 16.7397f)
				lineTo(19.3375f, 15.2134f)
				curveTo(19.6992f, 14.6097f, 19.9792f, 13.9586f, 20.1773f, 13.2601f)
				curveTo(20.3754f, 12.5616f, 20.4745f, 11.8243f, 20.4745f, 11.0482f)
				curveTo(20.4745f, 8.75436f, 19.6691f, 6.80114f, 18.0584f, 5.18854f)
				curveTo(16.4477f, 3.57595f, 14.4968f, 2.76965f, 12.2056f, 2.76965f)
				curveTo(11.4304f, 2.76965f, 10.6939f, 2.86882f, 9.99626f, 3.06716f)
				curveTo(9.29858f, 3.2655f, 8.64827f, 3.54577f, 8.04533f, 3.90795f)
				lineTo(6.52076f, 2.38159f)
				curveTo(7.34765f, 1.84694f, 8.23913f, 1.43301f, 9.19522f, 1.13981f)
				curveTo(10.1513f, 0.846612f, 11.1548f, 0.700012f, 12.2056f, 0.700012f)
				curveTo(13.6354f, 0.700012f, 14.9791f, 0.971652f, 16.2367f, 1.51493f)
				curveTo(17.4942f, 2.05821f, 18.5881f, 2.79552f, 19.5184f, 3.72686f)
				curveTo(20.4486f, 4.6582f, 21.1851f, 5.75338f, 21.7277f, 7.01241f)
				curveTo(22.2703f, 8.27145f, 22.5417f, 9.61671f, 22.5417f, 11.0482f)
				curveTo(22.5417f, 12.1003f, 22.3952f, 13.1049f, 22.1024f, 14.0621f)
				curveTo(21.8095f, 15.0193f, 21.3961f, 15.9119f, 20.8621f, 16.7397f)
				close()
			}
		}.build()
		cachedIcon = icon
		return icon
	}
}
