/*
 * Pairs an account number with a text description of an offer for that account.
 */
package app.account

data class AccountOffer(val accountNumber: String, val offerDescription: String)
