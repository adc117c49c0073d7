/*
 * Holds whether the terms are visible and whether they were accepted.
 */
package app.viewstate

data class ViewState(
    val termsAccepted: Boolean,
    val termsVisible: Boolean,
)
