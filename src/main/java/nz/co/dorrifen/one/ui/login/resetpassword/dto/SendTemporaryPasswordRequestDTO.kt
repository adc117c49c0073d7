/*
 * Builds the JSON body for requesting a temporary password: a Data wrapper holds required Claims
 * and optional Risk, with JSON keys set by SerializedName. The null defaults let callers leave
 * fields out, and a default Gson instance drops null fields from its output.
 */
package nz.co.dorrifen.one.ui.login.resetpassword.dto

import com.google.gson.annotations.SerializedName

data class SendTemporaryPasswordRequestDTO(
        @SerializedName("Data")
        val data: Data
)
{
        data class Data(
                @SerializedName("Claims")
                val claims: Claims,
                @SerializedName("Risk")
                val risk: Risk? = null
        ) {
                /**
                 * The last six digits and the session id are required, while the device token and
                 * postcode may be left unset.
                 */
                data class Claims(
                        @SerializedName("LastSixDigits")
                        val lastSixDigits: String,
                        @SerializedName("CustomerSessionId")
                        val customerSessionId: String,
                        @SerializedName("CustomerDeviceToken")
                        val customerDeviceToken: String? = null,
                        @SerializedName("PostCode")
                        val postCode: String? = null
                )

                /**
                 * Both risk fields are nullable, so any risk signal the caller doesn't know is
                 * left out of the body.
                 */
                data class Risk(
                        @SerializedName("LocalPasscode")
                        val localPasscode: Boolean? = null,
                        @SerializedName("NumberOfAttempts")
                        val numberOfAttempts: Int? = null
                )
        }
}
