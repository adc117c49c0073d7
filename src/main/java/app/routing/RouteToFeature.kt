/*
 * Pairs a path pattern, passed up to Route2, with its feature.
 */
package app.routing

import nz.co.dorrifen.one.features.AbstractFeature
import kotlin.text.Regex

data class RouteToFeature(
    private val routePath: Regex,
    val feature: AbstractFeature
) : Route2(routePath) {

}
