/*
 * Gson maps a JSON account response onto this envelope, binding each property to the key named in
 * its annotation.
 */
package nz.co.dorrifen.one.service.dto

import com.google.gson.annotations.SerializedName

/**
 * All properties are non-null with no defaults, so building one in code needs every field.
 */
data class BaseAccountsResponse(
    @SerializedName("logout")
    val logout: Boolean,
    @SerializedName("statusReason")
    val statusReason: String,
    @SerializedName("responseHeaders")
    val responseHeaders: ResponseHeaders,
    @SerializedName("isSuccessful")
    val isSuccessful: Boolean,
    @SerializedName("response")
    val response: Response,
    @SerializedName("warnings")
    val warnings: List<String>,
    @SerializedName("errors")
    val errors: List<String>,
    @SerializedName("info")
    val info: List<String>,
    @SerializedName("statusCode")
    val statusCode: Int
)
