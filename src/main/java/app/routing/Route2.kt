package app.routing

import kotlin.text.Regex

/**
 * This strategy pattern is used to route different destinations in the app.
 */
sealed class Route2(
    val pathRegex: Regex
) {
}
