/*
 * Nests an Icon enum whose four entries match PayAndTransferDestination names except PAY and
 * TRANSFER.
 */
package nz.co.dorrifen.one.feature.paytransfershub.internal

internal class PayAndTransferContract {
    enum class Icon {
        PAY_TAX,
        OVERSEAS_PAYMENTS,
        PLANNED_PAYMENTS,
        MANAGE_PAYEES,
    }
}
