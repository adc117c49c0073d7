package nz.co.dorrifen.core.navigation

/**
 * How a navigation shows the destination: faded in, slid up, or with no animation.
 */
enum class NavigationTransitionType {
    FADE_IN_OUT,
    SLIDE_UP_DOWN,
    NONE
}
