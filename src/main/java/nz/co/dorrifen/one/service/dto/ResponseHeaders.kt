/*
 * Gson model carrying one rqUID string under a key of the same name.
 */
package nz.co.dorrifen.one.service.dto

import com.google.gson.annotations.SerializedName

data class ResponseHeaders(
    @SerializedName("rqUID")
    val rqUID: String
)
