/*
 * Holds one HTTP exchange: method, path, status, message, headers and optional body.
 */
package nz.co.dorrifen.stub.model

data class MockResponse(
    val requestMethod: String,
    val path: String,
    val statusCode: Int,
    val message: String,
    val headers: Map<String, String>,
    val body:String?
)
