/*
 * Card holder role, which Gson reads from the strings in each SerializedName annotation.
 */
package nz.co.dorrifen.one.manage_cards.model

import com.google.gson.annotations.SerializedName

enum class CardHolderTypeV2 {
    @SerializedName("Primary Card") PRIMARY_CARD,
    @SerializedName("Additional Card") ADDITIONAL_CARD,
    @SerializedName("Joint Card") JOINT_CARD,
}
