/*
 * Names destination route strings and resolves a string back to a constant through find. Matching
 * is exact and case-sensitive, with no lower-casing as ReceivedAction does, so
 * "RequiredResetPassword" must arrive spelled exactly as written.
 */
package nz.co.dorrifen.one.framework.webview

enum class WebViewDestinationLink(val value: String) {
    ACCOUNTS("accounts"),
    ACCOUNT_DETAIL("account"),
    TIMELINE("timeline"),
    PROFILE_CHANGE_ADDRESS("profile/personaldetails/changeaddress"),
    PROFILE_GUARDIAN("profile/guardian"),
    PROFILE_DETAIL("profile/personaldetails"),
    PROFILE_SECURITY("profile/security"),
    PROFILE_SECURITY_USERNAME("profile/security/username"),
    PASSWORD_RESET("self-service-password-reset"),
    CONTACT_PREFRENCES("profile/contact-preferences"),
    ALERTS("profile/alerts"),
    TAX_CERTIFICATES("profile/taxcertificates"),
    TAX_DETAILS("profile/taxdetails"),
    PAYMENTS("payments-transfers"),
    PLANNED_PAYMENTS("payment-transfer/planned-payments"),
    /**
     * This value holds the literal pattern text with its optional segments, so find matches it
     * only when given that exact text.
     */
    PAYMENT_FROM_QUICK_ACCESS("payment-transfer/create(/:to/:id)"),
    TRANSFER("payment-transfer/create"),
    /**
     * This shares its string with TRANSFER, and find returns the first declared match, so a lookup
     * always yields TRANSFER and never this constant.
     */
    TRANSFER_WITH_DETAILS("payment-transfer/create"),
    PAYEES("payees"),
    FIRST_TIME_SETUP("first-time-setup"),
    SET_NEW_PASSWORD("RequiredResetPassword"),
    MANAGE_CARD("manage-card"),
    NOTIFY_TRAVEL("travel-notification-application"),
    NEW_CARD("accounts/open/1"),
    NEW_BALANCE_TRANSFER("balance-transfer-application"),
    CARD_DETAIL("card-detail/"),
    FEATURE_TOGGLE("feature-toggle"),
    OPEN_AND_APPLY("accounts/open"),
    HOT_POINTS("hotpoints");

    companion object {
        fun find(value: String): WebViewDestinationLink? {
            // The full account route pattern is checked first and mapped to ACCOUNT_DETAIL, the
            // same result as plain "account". Every other string goes through the general scan.
            return when (value) {
                "account(/:account)(/:tabName)(/:view)" -> {
                    // The full account route pattern maps to the account details destination
                    ACCOUNT_DETAIL
                }
                else -> {
                    // The scan follows declaration order and returns null for an unknown or empty
                    // string, for example "accounts/open/2".
                    WebViewDestinationLink.values().firstOrNull { it.value == value }
                }
            }

        }
    }
}
