/*
 * Bundles the headers, optional body and HTTP method for one API call.
 */
package app.api

data class ApiParameters(val headers: Map<String, String>, val body: String?, val method: String)
