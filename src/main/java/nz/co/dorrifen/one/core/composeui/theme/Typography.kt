/*
 * Wraps a material3 Typography and names some of its styles for screens. It adds a brand scale
 * whose body and caption each have a regular and a bold weight.
 */
package nz.co.dorrifen.one.core.composeui.theme

import androidx.compose.material3.Typography
import androidx.compose.runtime.Immutable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

/** The text styles screens read through AppTheme.typography, on the material3 type scale. */
@Immutable
class AppTypography(val material: Typography = Typography()) {
    val title = material.titleLarge
    val h2 = material.headlineMedium
    val body = material.bodyLarge
    val body2 = material.bodyMedium
    val bodySmall = material.bodySmall
    val caption = material.bodySmall
    val overline = material.labelSmall
    val labelLarge = material.labelLarge
    val brand = Scale(body = Weights(body), caption = Weights(caption))
    val text get() = brand

    class Scale(val body: Weights, val caption: Weights)

    class Weights(val regular: TextStyle) {
        /**
         * A copy of the regular style with only the font weight changed.
         */
        val bold = regular.copy(fontWeight = FontWeight.Bold)
    }
}
