/*
 * Pairs a path pattern with a function building a web view.
 */
package app.routing

import app.features.ViewInstanceWebView
import kotlin.text.Regex

data class RouteToWeb(
    private val routePath: Regex,
    val webPage: (String) -> ViewInstanceWebView
) : Route2(routePath) {
}
