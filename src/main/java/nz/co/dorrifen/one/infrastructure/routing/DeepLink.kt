package nz.co.dorrifen.one.infrastructure.routing

/**
 * The hosts of the app's own deep links (example-bank-app://<host>).
 */
enum class DeepLink(val host: String) {
    ACCOUNTS("accounts"),
    ACCOUNT("account"),
    MORE("more"),
    NOTIFICATIONS("notifications"),
    PAY_AND_TRANSFER("payandtransfer"),
    TAX_CERTIFICATES("taxcertificates"),
    TAX_DETAILS("taxdetails"),
    PUSH_NOTIFICATIONS("pushnotifications"),
    SECURITY_SETTINGS("securitysettings")
}
