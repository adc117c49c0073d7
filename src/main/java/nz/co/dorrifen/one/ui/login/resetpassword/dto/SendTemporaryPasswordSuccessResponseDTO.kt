/*
 * Gson-mapped success reply holding a masked mobile number and the mask string applied to it.
 */
package nz.co.dorrifen.one.ui.login.resetpassword.dto

import com.google.gson.annotations.SerializedName

data class SendTemporaryPasswordSuccessResponseDTO(
        @SerializedName("MaskedMobileNumber")
        val maskedMobileNumber: String,
        @SerializedName("Mask")
        val mask: String
)
