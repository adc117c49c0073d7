/*
 * Each constant carries its key as a fixed string. Renaming a constant leaves the key unchanged,
 * but changing a key changes which configuration entry switches the feature on.
 */
package nz.co.dorrifen.one.core.featureflags

/**
 * The remotely switched features. [key] is the name the client configuration lists as enabled.
 */
enum class FeatureFlag(val key: String) {
    ATOMIC_NOTIFICATIONS("atomicNotifications"),
    ATOMIC_PUSH_NOTIFICATIONS("atomicPushNotifications"),
    CARDS_API_COMPLIANT_END_POINT("cardsApiCompliantEndPoint"),
    CARDS_ENABLE_ON_ITS_WAY("cardsEnableOnItsWay"),
    FORGOT_PASSWORD_DEREGISTER("forgotPasswordDeregister"),
    FUTURE_DIGITAL_CARDS("futureDigitalCards"),
    GOOGLE_PAY("googlePay"),
    GOOGLE_PAY_SPLASH("googlePaySplash"),
    LOGIN_BANNER("loginBanner"),
    MOBILE_LOGIN_VIA_CDT_V2("mobileLoginViaCdtV2"),
    NATIVE_ACCOUNT_LIST("nativeAccountList"),
    NATIVE_PAYEES("nativePayees"),
    PAY_TRANSFERS_HUB_WITH_BOTTOM_NAV("payTransfersHubWithBottomNav"),
    SELF_SERVICE_PASSWORD_RESET("selfServicePasswordReset"),
    SEVEN_DAY_PAYMENTS_SBI_365("sevenDayPaymentsSbi365")
}
