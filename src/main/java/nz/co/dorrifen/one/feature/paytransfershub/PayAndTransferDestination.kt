/*
 * Maps hub destinations to string keys; fromName matches the constant's name, not its key, so
 * "PAY" resolves while "pay" or null gives null.
 */
package nz.co.dorrifen.one.feature.paytransfershub

enum class PayAndTransferDestination(val key: String) {
    PAY_TAX("payTax"),
    OVERSEAS_PAYMENTS("overseasPayments"),
    PLANNED_PAYMENTS("plannedPayments"),
    MANAGE_PAYEES("managePayees"),
    PAY("pay"),
    TRANSFER("transfer"),
    ;

    companion object {
        fun fromName(name: String?) = if (name == null) {
            null
        } else {
            entries.firstOrNull { it.name == name }
        }
    }
}
