package nz.co.dorrifen.one.model

import com.google.gson.Gson
import nz.co.dorrifen.one.service.dto.RequestDTO
import org.json.JSONObject

/**
 * Represents the details of a device trying to log-in
 *
 * @property deviceNickname nickname of registered device
 * @property devicePlatform name of the platform in use
 * @property deviceOS the version of the platform OS in use
 * @property appVersion the version of the application
 * @property apiVersion the version of the API being used
 * @property customerDeviceToken the customer device token, if any
 */
data class DeviceDetails(@JvmField val deviceId: String,
                    @JvmField val deviceNickname: String,
                    @JvmField val devicePlatform: String,
                    @JvmField val deviceOS: String,
                    @JvmField val appVersion: String,
                    @JvmField val apiVersion: Int,
                    @JvmField val customerDeviceToken: String?) {

    /**
     * JSON keys come from RequestDTO, not these property names; Gson's output is re-parsed and
     * re-emitted through org.json's JSONObject.
     */
    fun toJsonString(): String {
        return JSONObject(Gson().toJson(RequestDTO(this))).toString()
    }
}
