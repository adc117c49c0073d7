// Stand-in for the behaviour SDK's text masking of element values, by the host's options.
package masking

import configuration.ConfigurationRepository
import utils.SdkUtils

class TextMaskingService(private val configuration: ConfigurationRepository, private val utils: SdkUtils) {
    private var maskAll = false
    private var maskedIds = emptySet<String>()
    private var unmaskedIds = emptySet<String>()

    /** Reads the host's masking options: mask every element or only the listed ids, less the exempt ones. */
    fun initialize() {
        maskAll = configuration.getBoolean("enableElementValuesMasking")
        maskedIds = configuration.getStringList("elementValuesMaskingList").toSet()
        unmaskedIds = configuration.getStringList("elementValuesDisableMaskingList").toSet()
    }

    /** The element's text, masked unless its id is exempt. */
    fun maskText(id: String?, text: String) =
        if (id in maskedIds || (maskAll && id !in unmaskedIds)) mask(text) else text

    /** Private data is dropped, a label's text is kept, anything else is masked by its id. */
    fun maskText(text: String, id: String, isRemovePrivateData: Boolean, isTextView: Boolean) = when {
        isRemovePrivateData -> ""
        isTextView && id !in maskedIds -> text
        else -> maskText(id, text)
    }

    /** A typed character is always masked; a backspace stays one. */
    @Suppress("UNUSED_PARAMETER")
    fun maskChar(eventType: Int, char: Char) = if (char == '\b') char else MASK

    private fun mask(text: String) = text.map { if (it.isWhitespace()) it else MASK }.joinToString("")

    private companion object {
        const val MASK = '*'
    }
}
