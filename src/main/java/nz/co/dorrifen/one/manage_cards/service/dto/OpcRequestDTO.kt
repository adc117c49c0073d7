/*
 * Request body that Gson serializes with one camel-case "cardKey" field.
 */
package nz.co.dorrifen.one.manage_cards.service.dto

import com.google.gson.annotations.SerializedName

data class OpcRequestDTO(
    @SerializedName(value = "cardKey")
    val cardKey: String
)
