/*
 * Gson maps a reply's paymentReceived object here; it is null when absent.
 */
package nz.co.dorrifen.one.paytax.dto

import com.google.gson.annotations.SerializedName
import nz.co.dorrifen.one.paytax.model.PaymentReceived

data class TaxPaymentDTO(@SerializedName("paymentReceived") val paymentReceived: PaymentReceived?)
