/*
 * Card status that Gson reads from the SerializedName strings. ON_ITS_WAY_TO_BRANCH is the only
 * value with isActive false; all the others keep the default of true.
 */
package nz.co.dorrifen.one.manage_cards.model

import com.google.gson.annotations.SerializedName

enum class CardStatusV2(
    val isActive: Boolean = true
) {
    @SerializedName("Normal") NORMAL,
    @SerializedName("Blocked") BLOCKED,
    @SerializedName("ReadyForPinning") READY_FOR_PINNING,
    @SerializedName("OnItsWay") ON_ITS_WAY,
    @SerializedName("OnItsWayToBranch") ON_ITS_WAY_TO_BRANCH(isActive = false),
    @SerializedName("Lost") LOST,
    @SerializedName("Stolen") STOLEN,
    @SerializedName("ContactUs") CONTACT_US
}
