package nz.co.dorrifen.one.feature.profile

/**
 * Where a row of the More screen leads; the route is the name its navigation is tracked under.
 */
enum class ProfileDestination(val route: String) {
    ATOMIC_NOTIFICATION("notifications"),
    CURRENT_PROFILE("current-profile"),
    SETTINGS("settings"),
    MANAGE_CARDS("manage-cards"),
    FUND_TRANSFER("fund-transfer"),
    CASHNAV("cashnav"),
    FIND_AND_CONTACT_US("find-and-contact-us"),
    HOW_TO_USE("how-to-use"),
    FX_RATES("fx-rates"),
    TERMS_AND_CONDITIONS("terms-and-conditions"),
}
