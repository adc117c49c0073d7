/*
 * Gson reads the delete-device reply into this class. The arrangement field is read from the JSON
 * key partySvcAcctRelDelRs.
 */
package nz.co.dorrifen.one.ui.settings.managedevices.dto

import com.google.gson.annotations.SerializedName

data class DeleteDeviceResponseDTO(
    val errors: List<String>?,
    val isSuccessful: Boolean?,
    val logout: Boolean?,
    @SerializedName("partySvcAcctRelDelRs")
    val deleteArrangement: DeleteArrangement,
    val statusCode: Int,
    val statusReason: String?,
)
