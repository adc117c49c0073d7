/*
 * Two payee kinds, with a lookup from a stored name.
 */
package nz.co.dorrifen.one.data.payees.domain

enum class PayeeType {
    PRE_REGISTERED, SELF_SELECTED;

    companion object {
        fun fromName(payeeType: String): PayeeType {
            // Only an exact, case-sensitive match gives PRE_REGISTERED; any other string,
            // including empty or unknown, gives SELF_SELECTED.
            return if (payeeType == PRE_REGISTERED.name) {
                PRE_REGISTERED
            } else {
                SELF_SELECTED
            }
        }
    }
}
