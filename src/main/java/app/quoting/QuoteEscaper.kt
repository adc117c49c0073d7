/*
 * Wraps a string in single quotes after escaping its backslashes and single quotes.
 */
package app.quoting

object QuoteEscaper {
    private fun escapeQuotes(input: String): String {
        // Backslashes are doubled first so the ones added before quotes stay single: a'b becomes
        // a\'b, whereas doing the quote step first would then double that backslash into a\\'b.
        return input.replace("\\", "\\\\").replace("'", "\\'")
    }
    fun quote(input: String) : String {
        return "'${escapeQuotes(input)}'"
    }

}
