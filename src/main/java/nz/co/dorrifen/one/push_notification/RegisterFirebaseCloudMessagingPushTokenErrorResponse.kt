/*
 * Holds an error reply from token registration. Each field is read from a capitalised JSON key
 * through Gson, and every field defaults to null, so any key that is absent stays null.
 */
package nz.co.dorrifen.one.push_notification

import com.google.gson.annotations.SerializedName

data class RegisterFirebaseCloudMessagingPushTokenErrorResponse (@SerializedName("Code") val code: String? = null,
                                                                 @SerializedName("Id") val id: String? = null,
                                                                 @SerializedName("Message") val message: String? = null,
                                                                 @SerializedName("Errors") val errors: List<Error>? = null)
