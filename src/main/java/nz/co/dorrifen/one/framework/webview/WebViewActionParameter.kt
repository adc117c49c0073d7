/*
 * Gives each parameter key string one named constant. Matching uses the exact string in value, in
 * camelCase or hyphenated form such as page-load.
 */
package nz.co.dorrifen.one.framework.webview

enum class WebViewActionParameter(val value: String) {
    NEXT_ACTION("nextAction"),
    ERROR_MESSAGE("errorMessage"),
    ERROR_MESSAGE_TITLE("errorMessageTitle"),
    LOGOUT_MESSAGE("logoutMessage"),
    REFRESH_AFTER_PAYMENT("shouldRefreshAfterPayment"),
    /**
     * The key does not echo the constant name: SHOULD_LOGIN_WITH_FC carries
     * "hasRequestedPasswordReset".
     */
    SHOULD_LOGIN_WITH_FC("hasRequestedPasswordReset"),
    NO_LOGOUT_REQUIRED("noLogoutRequired"),
    ROUTE("route"),
    EVENT("event"),
    PAGE("page"),
    DATA("data"),
    PAGE_LOAD("page-load"),
    PARAM_CONTEXT("context")
}
