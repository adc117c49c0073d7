/*
 * Maps action-name strings to enum constants, and every stored value is written in lower case.
 */
package nz.co.dorrifen.one.framework.webview

import java.util.Locale

enum class ReceivedAction(val value: String) {
    LOGOUT("logout"),
    VIEW_RENDERED("viewrendered"),
    BACK_BUTTON_PRESSED("backbuttonpressed"),
    VIEW_CHANGE_READY("viewchangeready"),
    ANALYTICS_TRACKING("trackanalyticsevent"),
    MENU_TRIGGERED("menutriggered"),
    ANALYTICS_WEB_TRACKING("trackwebanalyticsevents"),
    FILE_DOWNLOADED("onfiledownloaded"),
    HOT_POINTS_20("hotpointssso"),
    UPDATE_PASSWORD("updatepassword"),
    PASSWORD_CHANGE_REQUIRED("passwordchangerequired"),
    NATIVE_PAY_TAX_FROM_PAY_TRANSFER("nativepaytaxfrompayandtransfer"),
    NATIVE_PAY_TAX_FROM_PAYEES("nativepaytaxfrompayees"),
    NATIVE_PAY_TAX_SELECT_IRD_AS_PAYEE("selectpayeeird"),
    MELTATEC_PAGE_NAME("trackwebviewcontext"),
    ACTION_UPDATE_ACCOUNTS_BALANCE("updateaccountsbalance"),
    ACTION_SET_ACCOUNTS("setaccounts"),
    SET_ANALYTICS_CUSTOMER_ID("setanalyticscustomerid");

    companion object {

        @JvmStatic
        fun fromValue(value: String?): ReceivedAction? {
            if (value == null) {
                return null
            }

            // Locale.ROOT makes lower-casing independent of the device locale, so
            // "BackButtonPressed" becomes "backbuttonpressed" and matches. No whitespace is
            // removed, though, so " logout" returns null.
            val valueTrimmed = value.lowercase(Locale.ROOT)

            // This is a linear scan that returns null when nothing matches.
            return ReceivedAction.values().firstOrNull { it.value == valueTrimmed }
        }
    }
}
