/*
 * Sealed Past or Future due date; both expose their LocalDateTime through paymentDate.
 */
package app.account2

import java.time.LocalDateTime

sealed class PaymentDate {
    abstract val paymentDate: LocalDateTime

    data class Past(override val paymentDate: LocalDateTime) : PaymentDate()

    data class Future(override val paymentDate: LocalDateTime) : PaymentDate()

}
