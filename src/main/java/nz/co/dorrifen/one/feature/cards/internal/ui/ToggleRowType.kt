/*
 * Lists two toggle row kinds as enum constants: ATM_CASH_WITHDRAWAL and AUTO_PAY_RENEWAL.
 */
package nz.co.dorrifen.one.feature.cards.internal.ui

enum class ToggleRowType {

    ATM_CASH_WITHDRAWAL,
    AUTO_PAY_RENEWAL,
}
