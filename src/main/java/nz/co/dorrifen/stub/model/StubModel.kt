/*
 * Holds one canned response for an endpoint, with its status, headers and JSON body, and maps the
 * status code to a colour resource id.
 */
package nz.co.dorrifen.stub.model

import com.google.gson.JsonElement
import nz.co.dorrifen.one.R

data class StubModel(
    val endpoint: StubEndpointModel,
    val description: String,
    val responseCode: Int,
    val statusMessage: String,
    val contentType: String,
    val headers: Map<String, String>,
    val response: JsonElement
) {
    /**
     * 2xx gives jade, 4xx plum and 5xx berry; all other codes fall to grey700, so 302 or 100 show
     * grey.
     */
    val statusColour: Int
        get() = when (responseCode) {
            in 200..< 300 -> R.color.jade
            in 400..<500 -> R.color.plum
            in 500..<600 -> R.color.berry
            else -> R.color.grey700
        }
}
