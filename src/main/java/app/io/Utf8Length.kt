package app.io

/**
 * Returns the number of bytes required to encode this string with UTF-8. This will be between `length` and
 * `4 * length`, depending on the code points in this string.
 *
 * @param beginIndex The index of the first character to encode, inclusive.
 * @param endIndex The index after the last character to encode, exclusive.
 */
fun String.utf8Length(beginIndex: Int = 0, endIndex: Int = length): Long {
    // Invalid ranges fail here before any counting starts.
    require(beginIndex >= 0) { "beginIndex < 0: $beginIndex" }
    require(endIndex >= beginIndex) { "endIndex < beginIndex: $endIndex < $beginIndex" }
    require(endIndex <= length) { "endIndex > string.length: $endIndex > $length" }

    // Example: "aé€" counts 1 + 2 + 3 = 6 bytes; a valid surrogate pair adds 4 more.
    var result = 0L
    var i = beginIndex
    while (i < endIndex) {
        val c = this[i]

        when {
            c.code < 0x80 -> {
                result++
                i++
            }

            c.code < 0x800 -> {
                // UTF-8 encoded width in bytes
                result += 2L
                i++
            }

            c.isSurrogate() -> {
                // UTF-16 high and low surrogates.
                val low = if (i + 1 < endIndex) {
                    this[i + 1]
                } else {
                    '\u0000'
                }
                when {
                    // Valid surrogate pair.
                    c.code <= 0xDBFF && low.code in 0xDC00..0xDFFF -> {
                        // UTF-8 encoded width in bytes
                        result += 4L
                        // A valid pair encodes one code point: two chars become four bytes.
                        i += 2
                    }
                    else -> {
                        // An unpaired surrogate, or a low surrogate before a high one, counts as
                        // one byte.
                        result += 1L
                        i += 1
                    }
                }
            }

            else -> {
                // UTF-8 encoded width in bytes
                result += 3L
                i += 1
            }
        }
    }
    return result
}
