/*
 * Declares the three icon kinds, alert, warning and error, for an account card's additional
 * information.
 */
package nz.co.dorrifen.one.core.composeui.components.accountcard

enum class AdditionalInfoIconType {
    ALERT,
    WARNING,
    ERROR
}
