package nz.co.dorrifen.core.networking

/**
 * Where an endpoint lives: MF8 is a MobileFirst adapter procedure under /mfp/api/adapters.
 */
enum class EndpointType {
    MF8,
}
