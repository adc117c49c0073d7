/*
 * Pairs a navigation destination with an optional snackbar message, null when absent.
 */
package nz.co.dorrifen.one.ui

import banking.navigation.NavDestination2

data class LoggedInTopFragmentDestinationArgs(
    val destination: NavDestination2,
    val snackbarMessage: String?
)
