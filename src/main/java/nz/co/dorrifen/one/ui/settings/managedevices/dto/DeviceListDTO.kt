/*
 * Gson reads the device-list reply into this class. Every field is nullable, so callers must
 * handle missing keys.
 */
package nz.co.dorrifen.one.ui.settings.managedevices.dto

import com.google.gson.annotations.SerializedName
import nz.co.dorrifen.one.ui.settings.managedevices.model.RegisteredDevice

data class DeviceListDTO(
    @SerializedName("logout")
    val logout: Boolean?,
    @SerializedName("statusReason")
    val statusReason: String?,
    @SerializedName("isSuccessful")
    val isSuccessful: Boolean?,
    @SerializedName("errors")
    val errors: List<String>?,
    @SerializedName("statusCode")
    val statusCode: String?,
    @SerializedName("devices")
    val deviceList: List<RegisteredDevice>?,
)
