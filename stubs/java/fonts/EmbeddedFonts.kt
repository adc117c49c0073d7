// Stand-in for the action-card SDK's registry of fonts embedded in the host app.
package fonts

import com.torradex.actioncards.feed.data.model.FontFamily
import com.torradex.actioncards.sdk.AACEmbeddedFont

class EmbeddedFonts(val fonts: List<AACEmbeddedFont>) {
    /** The embedded font of the theme font's family, weight and style, if the host app registered one. */
    fun find(font: FontFamily): AACEmbeddedFont? =
        fonts.firstOrNull { it.familyName == font.fontFamily && it.weight.weight == font.weight && it.style.toString() == font.style }
}
