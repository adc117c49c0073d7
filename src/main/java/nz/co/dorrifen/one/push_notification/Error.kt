/*
 * Error fields that Gson maps from capitalised JSON keys; every field is nullable with a null
 * default.
 */
package nz.co.dorrifen.one.push_notification

import com.google.gson.annotations.SerializedName

data class Error(
    @SerializedName("ErrorCode")
    val errorCode: String? = null,
    @SerializedName("Message")
    val message: String? = null,
    @SerializedName("Path")
    val path: String? = null,
    @SerializedName("Url")
    val url: String? = null
)
