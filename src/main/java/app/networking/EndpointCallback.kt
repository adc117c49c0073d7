/*
 * Callback that receives endpoints as one string through a single method.
 */
package app.networking

interface EndpointCallback {
    fun accept(endpoints: String)
}
