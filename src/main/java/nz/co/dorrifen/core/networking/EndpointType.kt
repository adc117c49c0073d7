package nz.co.dorrifen.core.networking

/**
 * Where an endpoint lives: MF8 is a MobileFirst adapter procedure under /mfp/api/adapters;
 * MICROSERVICE is an API Connect resource under /wone: read with GET, sent to with POST.
 */
enum class EndpointType {
    MF8,
    MICROSERVICE,
}
