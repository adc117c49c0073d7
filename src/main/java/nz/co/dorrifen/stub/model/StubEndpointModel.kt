/*
 * Describes one stubbed endpoint and derives a short display path and a colour resource for its
 * HTTP method.
 */
package nz.co.dorrifen.stub.model

import androidx.annotation.ColorRes
import nz.co.dorrifen.one.R

internal val TRIM_PREFIXES = listOf("/mfp/api", "/adapters", "/dorrifenOneAdapter")


data class StubEndpointModel(val group: String, val description: String, val method: String, val match: String, val isRegex: Boolean) {
    // Each prefix is stripped at most once, in list order, so /mfp/api/adapters/foo becomes
    // /adapters/foo and then /foo.
    val shortEndpointName: String
        get() {
            var name = match
            TRIM_PREFIXES.map {
                name = name.removePrefix(it)
            }
            return name
        }

    @get:ColorRes
    val methodColour: Int
        get() {
            // Matching is case-sensitive, so PUT or a lowercase get falls to grey700.
            return when (method) {
                "POST" -> R.color.plum
                "DELETE" -> R.color.berry
                "GET" -> R.color.jade
                else -> R.color.grey700
            }
        }
}
