/*
 * Holds the JSON body of a transfer between two accounts, with each field mapped through a Gson
 * SerializedName key. Each side of the transfer gives an Int account number paired with a String
 * key. The amount, currency and date are plain values that are not checked here.
 */
package nz.co.dorrifen.one.transfer.service.dto

import com.google.gson.annotations.SerializedName

/**
 * Each key matches its property name, so renaming a property leaves the JSON unchanged. Kotlin
 * callers get duplicateCheck and postTransfer as true, and the six particulars, code and reference
 * fields as null, unless they pass them.
 */
data class TransferRequestDTO(@SerializedName("accountFrom") val accountFrom: Int,
                              @SerializedName("accountKeyFrom") val accountKeyFrom: String,
                              @SerializedName("accountTo") val accountTo: Int,
                              @SerializedName("accountKeyTo") val accountKeyTo: String,
                              @SerializedName("amount") val amount: Double,
                              @SerializedName("currency") val currency: String,
                              @SerializedName("date") val date: String,
                              @SerializedName("duplicateCheck") val duplicateCheck: Boolean = true,
                              @SerializedName("postTransfer") val postTransfer: Boolean = true,
                              @SerializedName("fromParticulars") val fromParticulars: String? = null,
                              @SerializedName("fromCode") val fromCode: String? = null,
                              @SerializedName("fromReference") val fromReference: String? = null,
                              @SerializedName("toParticulars") val toParticulars: String? = null,
                              @SerializedName("toCode") val toCode: String? = null,
                              @SerializedName("toReference") val toReference: String? = null)
