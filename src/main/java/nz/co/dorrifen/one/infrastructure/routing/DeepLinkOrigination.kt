package nz.co.dorrifen.one.infrastructure.routing

/**
 * Where a pending login deep link came from: a link from outside the app, or the logged-out quick
 * access screens.
 */
enum class DeepLinkOrigination {
    EXTERNAL,
    QUICK_ACCESS
}
