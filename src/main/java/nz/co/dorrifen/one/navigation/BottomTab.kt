package nz.co.dorrifen.one.navigation

/**
 * The tabs of the logged-in bottom navigation.
 */
enum class BottomTab {
    ACCOUNTS,
    PAY_AND_TRANSFER,
    TIMELINE,
    PAYEES,
    MORE,
    CARDS
}
