// Stand-in for the action-card SDK's registry of fonts embedded in the host app.
package fonts

import com.torradex.actioncards.sdk.AACEmbeddedFont

class EmbeddedFonts(val fonts: List<AACEmbeddedFont>) {
    fun find(familyName: String, weight: String, style: String): AACEmbeddedFont? =
        fonts.firstOrNull { it.familyName == familyName && it.weight.weight == weight && it.style.toString() == style }
}
