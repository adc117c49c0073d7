/*
 * Holds the identifier of an account as one immutable string.
 */
package nz.co.dorrifen.one.model.event

class AccountSelected(val accountId: String)
