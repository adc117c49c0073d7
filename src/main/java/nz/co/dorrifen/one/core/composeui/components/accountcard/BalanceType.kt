/*
 * Declares the three balance kinds an account card can show: current, available and HOTPOINTS.
 */
package nz.co.dorrifen.one.core.composeui.components.accountcard

enum class BalanceType {
    CURRENT,
    AVAILABLE,
    HOTPOINTS
}
