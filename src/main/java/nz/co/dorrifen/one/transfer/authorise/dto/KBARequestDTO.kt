/*
 * Gson-serialised request body carrying a process name and an amend flag.
 */
package nz.co.dorrifen.one.transfer.authorise.dto

import com.google.gson.annotations.SerializedName

data class KBARequestDTO(
    @SerializedName("process") val process: String,
    @SerializedName("amend") val amend: Boolean
)
