package nz.co.dorrifen.core.navigation

/**
 * How a navigation shows the destination: faded in, or with no animation.
 */
enum class NavigationTransitionType {
    FADE_IN_OUT,
    NONE
}
