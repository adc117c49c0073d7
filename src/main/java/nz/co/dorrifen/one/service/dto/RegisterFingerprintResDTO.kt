/*
 * Maps a fingerprint registration response body onto Kotlin fields through Gson, where each
 * @SerializedName key is the same as its property name.
 */
package nz.co.dorrifen.one.service.dto

import com.google.gson.annotations.SerializedName

/**
 * Gson sets fields by reflection, so the non-null types are not checked when a key is absent.
 */
data class RegisterFingerprintResDTO(
    @SerializedName("fingerprintToken")
    val fingerprintToken: String,
    @SerializedName("arrangementType")
    val arrangementType: String,
    @SerializedName("logout")
    val logout: Boolean,
    @SerializedName("statusReason")
    val statusReason: String,
    @SerializedName("isSuccessful")
    val isSuccessful: Boolean,
    @SerializedName("teleIdToken")
    val teleIdToken: String,
    @SerializedName("errors")
    val errors: List<String>,
    @SerializedName("statusCode")
    val statusCode: String
)
