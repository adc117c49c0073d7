package nz.co.dorrifen.one.infrastructure.routing

/**
 * Web links, matched on their path, that open a native destination.
 */
enum class RemoteWebViewLink(val path: String) {
    PAYMENT_CONSENT("/apps/open-banking/app.html")
}
